/*
 * Reformats the reader's text by activity.type: 1 pretty-prints JSON, 2 re-indents XML, 3 colours
 * the lines of a log, and any other type leaves the text as it is. doInBackground builds the
 * result. onPostExecute writes it back to activity.content, shows it in contentView and hides
 * progressBar. A failed parse or a blank output falls back to the original content unchanged. The
 * activity's content and type must be set before the task runs.
 */
package app.callback;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;

import com.by.telrino.adhelper.activity.ZyReaderActivity;
import com.by.telrino.adhelper.helper.PageVisitLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 阅读器内容格式化后台任务
 * 依据 'type' 来格式化内容：JSON 美化输出、XML 美化输出或日志文件高亮。
 * 更新 content + contentView，然后隐藏进度条
 */
public final class FormatContentTask extends AsyncExecutor.AsyncTask {

    /**
     * The reader whose content, type, contentView and progressBar fields this task reads and
     * writes.
     */
    public final ZyReaderActivity activity;

    public FormatContentTask(ZyReaderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        CharSequence result = activity.content;
        // Null or blank text is returned as is, so no format branch ever sees it.
        if (!CoreUtil.isNotBlank(activity.content)) {
            return activity.content;
        }

        String xml = activity.content.toString();
        switch (activity.type) {
            case 1:
                // Cleared first so any failure leaves result null and the final check returns the
                // original content.
                result = null;
                try {
                    // 先校验是否为合法的 JSON 对象或数组
                    try {
                        // The org.json parse serves only as a check: if the JSONObject parse fails
                        // it retries as a JSONArray, and if that also fails the JSONException
                        // skips Gson. For input "42" both constructors throw, so the content stays
                        // unformatted.
                        new JSONObject(xml);
                    } catch (JSONException unused) {
                        new JSONArray(xml);
                    }
                    // serializeNulls keeps members whose value is null in the pretty output;
                    // without it the writer drops them from objects.
                    Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
                    result = gson.toJson(new JsonParser().parse(xml));
                } catch (JSONException ignored) {
                    // noop
                }
                break;

            case 2:
                result = null;
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    try {
                        // 禁止解析外部实体
                        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // 解析器不支持这些特性时沿用默认配置
                    }
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document document = db.parse(new InputSource(new StringReader(xml)));

                    TransformerFactory tf = TransformerFactory.newInstance();
                    // indent-number sets the indent width to 2 spaces when INDENT is yes; a
                    // factory that rejects this attribute throws IllegalArgumentException, which
                    // the outer catch turns into no result.
                    tf.setAttribute("indent-number", 2);
                    Transformer t = tf.newTransformer();
                    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //字符编码
                    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, ""); //是否忽略 XML 文件的声明
                    t.setOutputProperty(OutputKeys.INDENT, "yes"); //是否换行
                    StringWriter strWriter = new StringWriter();
                    StreamResult result_ = new StreamResult(strWriter);
                    // Malformed XML or a failed transform ends in the catch below, leaving result
                    // null.
                    t.transform(new DOMSource(document), result_);
                    result = strWriter.toString();
                } catch (Exception ignored) {
                    // noop
                }
                break;

            case 3:
                // The spans are set on one SpannableString over the whole text, so every per-line
                // offset is shifted by iCurrLen, the start of that line.
                Spannable sp_span = new SpannableString(xml);
                result = sp_span;

                // The split is on a single CR or LF. For "a\r\nb" it gives "a", "" and "b", which
                // start at offsets 0, 2 and 3 after adding length plus 1 each time; those match
                // the real positions, so CRLF text stays aligned.
                String[] xmlStrings = xml.split("\r|\n");
                int iCurrLen = 0;
                for (String xmlStr : xmlStrings) {
                    int logStrLen = xmlStr.length();
                    // A non-blank line of at least 23 characters gets its first 23 characters in
                    // blue; shorter lines get no spans but still advance iCurrLen.
                    if (CoreUtil.isNotBlank(xmlStr) && logStrLen >= 23) {
                        sp_span.setSpan(new ForegroundColorSpan(Color.BLUE), iCurrLen, iCurrLen + 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        if (logStrLen >= 28) {
                            // The four characters at indexes 24 to 27 are compared with the
                            // PageVisitLog labels. entryLabel paints the whole line red, with
                            // those four characters in white. typeLabel3 and typeLabel4 get
                            // #A5D6A7 and #E0E0E0 backgrounds with black text. Labels 1, 2, 5 and
                            // 6 stay plain, and any other value is white on black.
                            String eType = xmlStr.substring(24, 28);
                            if (eType.equals(PageVisitLog.entryLabel)) {
                                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.RED);
                                sp_span.setSpan(colorSpan, iCurrLen, iCurrLen + logStrLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(Color.WHITE);
                                sp_span.setSpan(foregroundColorSpan_, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else if (eType.equals(PageVisitLog.typeLabel1) || eType.equals(PageVisitLog.typeLabel2)) {
                                // 不做高亮
                            } else if (eType.equals(PageVisitLog.typeLabel3)) {
                                String p = "#A5D6A7";
                                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor(p));
                                sp_span.setSpan(colorSpan, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(Color.BLACK);
                                sp_span.setSpan(foregroundColorSpan_, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else if (eType.equals(PageVisitLog.typeLabel4)) {
                                String p = "#E0E0E0";
                                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor(p));
                                sp_span.setSpan(colorSpan, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(Color.BLACK);
                                sp_span.setSpan(foregroundColorSpan_, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else if (eType.equals(PageVisitLog.typeLabel5)) {
                                // 不做高亮
                            } else if (eType.equals(PageVisitLog.typeLabel6)) {
                                // 不做高亮
                            } else {
                                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.BLACK);
                                sp_span.setSpan(colorSpan, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(Color.WHITE);
                                sp_span.setSpan(foregroundColorSpan_, iCurrLen + 24, iCurrLen + 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            // When the last dot is past index 28, the characters from index 29 up
                            // to the dot shrink to 0.9 size, and the rest from the dot onward
                            // turns black. For a 40-character line with its last dot at 35,
                            // characters 29 to 34 shrink and 35 to 39 turn black.
                            int iEqual = xmlStr.lastIndexOf(".");
                            if (iEqual > 28) {
                                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.9f);
                                sp_span.setSpan(relativeSizeSpan, iCurrLen + 29, iCurrLen + iEqual, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(Color.BLACK);
                                sp_span.setSpan(foregroundColorSpan_, iCurrLen + iEqual, iCurrLen + logStrLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        } // end of if(logStrLen >= 28)
                    } // end of if(CoreUtil.isNotBlank(xmlStr) && logStrLen >= 23)
                    // The +1 counts the line-break character that split removed; without it, each
                    // later line's spans would drift one place left for every line before it.
                    iCurrLen += logStrLen + 1;
                }
                break;

            default:
                // noop
        }


        // A null result from a failed parse, or a blank output, falls back to the original
        // content.
        return CoreUtil.isNotBlank(result) ? result : activity.content;
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast holds because doInBackground only returns CharSequence values: the original
        // content, a String or a SpannableString.
        CharSequence finalResult = (CharSequence) result;
        // Storing the result back means later copies use the formatted text, and a rerun starts
        // from it.
        activity.content = finalResult;
        activity.contentView.setText(finalResult);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
