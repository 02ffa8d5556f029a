/*
 * Reads a public static int field of a class by name, returning -1 on any failure, including a
 * missing or non-static field.
 */
package com.lordedex.utils;

public class ResourcesUtils {

    public static int getIdentifierByReflection(String postfixName, Class<?> ofClass){
        try{
            return ofClass.getField(postfixName).getInt(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
