/*
 * Turns lists of strings, nested up to three levels deep, into one string and back again through
 * GsonUtil. Each nesting level is encoded on its own: the inner lists are serialized first, and
 * the outer list is then serialized as a list of those strings. For that reason the revert methods
 * have to parse one level at a time, in the same order.
 */
package com.sytania.task.db.converter;

import com.sytania.task.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentConverter {
    public static List<String> revert(String s) {
        return GsonUtil.GsonToList(s, String[].class);
    }

    public static String converter(List<String> s) {
        return GsonUtil.GsonString(s);
    }

    /**
     * Undoes converterInteger. The outer text is parsed as a list of strings, and each element is
     * parsed again as its own list of strings, so text holding two encoded rows gives back a list
     * of two lists.
     */
    public static List<List<String>> revertInteger(String s) {
        List<List<String>> list=new ArrayList<>();
        for (String s1 : GsonUtil.GsonToList(s, String[].class)) {
            list.add(  GsonUtil.GsonToList(s1, String[].class));
        }
        return list;
    }
    /**
     * 二维数组转换
     */
    public static String converterInteger(List<List<String>> s) {
        // A null input is encoded as an empty list instead of being passed on to the loop.
        if (s == null) {
            s = new ArrayList<>();
        }

        List<String> surl = new ArrayList<>();
        for (List<String> ur : s) {
            surl.add(GsonUtil.GsonString(ur));
        }
        return GsonUtil.GsonString(surl);
    }
    /**
     * 三维数组转换: each outer entry is stored as the text converterInteger gives for it.
     */
    public static String converterInteger2(List<List<List<String>>> s) {
        if (s == null) {
            s = new ArrayList<>();
        }
        List<String> surl = new ArrayList<>();
        // Each outer entry goes through converterInteger, so the result has three levels of
        // strings inside strings.
        for (List<List<String>> ur : s) {
            surl.add(converterInteger(ur));
        }
        return GsonUtil.GsonString(surl);
    }

    /**
     * Inverse of converterInteger2. A NULL column (rows older than the column) gives null.
     */
    public static List<List<List<String>>> revertInteger2(String s) {
        List<String> outer = GsonUtil.GsonToList(s, String[].class);
        // This check covers GsonToList returning null for the outer text. The inner levels go
        // through revertInteger, which does no such check.
        if (outer == null) {
            return null;
        }
        List<List<List<String>>> list = new ArrayList<>();
        for (String s1 : outer) {
            list.add(revertInteger(s1));
        }
        return list;
    }
    /**
     * Console demo. It serializes [["1","2"]] directly, without the per-row step that
     * converterInteger adds, then parses the result as a list of strings and prints each element.
     */
    public static void main(String[] args){
        List<String > list = new ArrayList<>();
        list.add("1");
        list.add("2");
        List<List<String>> list2 = new ArrayList<>();
        list2.add(list);
        String gsonString = GsonUtil.GsonString(list2);
        System.out.println(gsonString);
        List<String> strings = GsonUtil.GsonToList(gsonString, String[].class);
        System.out.println(strings);
        for (String string : strings) {
            System.out.println(string);
            System.out.println("list"+ GsonUtil.GsonToList(gsonString, String[].class));

        }
    }


}
