#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res for aapt), runs Debian's aapt to make R and the
# resource apk, and writes the config through which Robolectric reads them.
set -euo pipefail
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
extract() { # aar, classes dir
  unzip -p "$1" classes.jar > $T/tmp.jar && (cd "$2" && unzip -o -q "$T/tmp.jar") || true
}
res=() pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f $T/aar-res/$name.done ] || { extract "$aar" $T/classes; rm -rf $T/aar-res/$name
    unzip -o -q "$aar" 'res/*' AndroidManifest.xml -d $T/aar-res/$name 2>/dev/null || true
    find $T/aar-res/$name/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
    touch $T/aar-res/$name.done; }
  if [ -n "$(ls -A $T/aar-res/$name/res 2>/dev/null)" ]; then res+=(-S $T/aar-res/$name/res); fi
  pkgs+=($(grep -o 'package="[^"]*"' $T/aar-res/$name/AndroidManifest.xml | cut -d'"' -f2))
done
for aar in $T/aar-test/*.aar; do extract "$aar" $T/test-classes; done
python3 jetify.py $T/classes/com/scwang
extra=$(IFS=:; echo "${pkgs[*]}:com.by.telrino.adhelper:com.telrino.wallpaper")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=wodezmbz.ng.cn
P
