/*
 * Declares an empty public class with no fields or methods, so its instances carry no state at
 * all.
 */
package com.telrino.appcollection.entity;

public class OnDataClean {}
