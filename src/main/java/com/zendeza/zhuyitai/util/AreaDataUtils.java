/*
 * Builds the country, province and city tree for the area picker from a text asset, and looks up
 * codes and names in that same file. readLines turns each usable line into its indent, code and
 * name. getCountries hangs each entry under the latest entry one level up, so the file must list
 * children right after their parent. Every public call reads the asset again.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;

import com.zendeza.zhuyitai.view.AreaPickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads assets/area.txt: one "code name" per line, indented by level (country, province, city).
 */
public class AreaDataUtils {

    /**
     * A new list on every call, so callers may add entries of their own.
     */
    public static ArrayList<AreaPickerDialog.Country> getCountries(Context context) {
        ArrayList<AreaPickerDialog.Country> countries = new ArrayList<>();
        for (String[] line : readLines(context)) {
            String code = line[1];
            String name = line[2];
            // An indent of zero characters marks a country, one marks a province, and two or more
            // mark a city; a line with two leading spaces joins the last province of the last
            // country.
            if (line[0].length() == 0) {
                countries.add(new AreaPickerDialog.Country(name, code));
            } else {
                ArrayList<AreaPickerDialog.Province> provinces = countries.get(countries.size() - 1).getProvinces();
                if (line[0].length() == 1) {
                    AreaPickerDialog.Province province = new AreaPickerDialog.Province(name, code);
                    // A new province has a null city list, so one is set here before any city is
                    // added.
                    province.setCities(new ArrayList<AreaPickerDialog.City>());
                    provinces.add(province);
                } else {
                    provinces.get(provinces.size() - 1).getCities().add(new AreaPickerDialog.City(name, code));
                }
            }
        }
        return countries;
    }

    /**
     * The code of the first area of that name, or "" when there is none.
     */
    public static String getAreaCode(Context context, String name) {
        // Scans the whole file; when names repeat, the earliest line wins.
        for (String[] line : readLines(context)) {
            if (line[2].equals(name)) {
                return line[1];
            }
        }
        return "";
    }

    public static String getAreaName(Context context, String code) {
        // Needs an exact code match and returns the first matching line's name, or "" when none
        // matches.
        for (String[] line : readLines(context)) {
            if (line[1].equals(code)) {
                return line[2];
            }
        }
        return "";
    }

    /**
     * Each line as {indent, code, name}.
     */
    private static ArrayList<String[]> readLines(Context context) {
        ArrayList<String[]> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("area.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String text = line.trim();
                int space = text.indexOf(' ');
                if (space > 0) {
                    // The indent is whatever precedes the trimmed text, and only the first space
                    // splits, so names may hold spaces: "  12 New Town" gives {"  ", "12", "New
                    // Town"}. Blank lines and lines without a space are skipped.
                    lines.add(new String[]{line.substring(0, line.indexOf(text)), text.substring(0, space), text.substring(space + 1)});
                }
            }
            reader.close();
        } catch (IOException e) {
            // On a read error, the lines read so far are returned, possibly none.
            e.printStackTrace();
        }
        return lines;
    }
}
