/*
 * Builds a fixed table of PrinterModel.DataBean objects, one per public field, by running each
 * field initializer with literal arguments when a PrintModelUtils is created; getData_jzxx then
 * copies references to a chosen set of those same objects into a new ArrayList in a fixed order.
 * The fields are the only state the class holds, and the method reads them at call time, so
 * replacing a field before calling it changes what the list holds. Callers therefore construct an
 * instance, may adjust fields, and then ask getData_jzxx for the ordered list.
 */
package com.ixreno.utils;

import com.ixreno.bean.PrinterModel;

import java.util.ArrayList;

/**
 * All fields are public, non-final instance fields, so every new PrintModelUtils runs all the
 * DataBean constructors again in declaration order and owns its own bean objects. DataBean is
 * created as new PrinterModel.DataBean(...) from outside PrinterModel, which Java allows only for
 * a static nested type. Calls range from 26 to 41 arguments, so DataBean has several constructors,
 * and for each field Java picks one from the number and the types of the arguments.
 */
public class PrintModelUtils {
    /**
     * In the 26-argument form the first 23 values come in a set order of kinds: label string, five
     * ints, a second string, a boolean, seven ints, four ints, four booleans. Three more values
     * follow, here "0", 0, 0. With the eighth argument false, the twelfth and sixteenth to
     * nineteenth values are all 0 here, as in xw002, xw003, jx001, ly02, m01, pr07, p5ai and ai01,
     * while ly01, s01 and ZHHC pass false with non-zero values.
     */
    public PrinterModel.DataBean xw001 = new PrinterModel.DataBean("XW001", 0, 2, 384, 384, 8, "PR20-", false, 200, 45, 35, 0, false, 2, 2, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * Differs from xw001 in its 576 fourth and fifth values, a sixth argument of 12, a ninth of
     * 300 and a true thirteenth boolean. Its seventh string "PR30-" is the same one pr30 passes
     * with its own first string "PR30".
     */
    public PrinterModel.DataBean xw002 = new PrinterModel.DataBean("XW002", 0, 2, 576, 576, 12, "PR30-", false, 300, 45, 35, 0, true, 2, 2, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * The second argument is 1 here, as it is for m01, pr35, s01, x8w, x8, pr07, p5ai, ai01, S5A,
     * P20max, CameraPrint and the run from X16 to A3. Every other entry passes 0.
     */
    public PrinterModel.DataBean xw003 = new PrinterModel.DataBean("XW003", 1, 2, 384, 384, 8, "PR25-", false, 200, 45, 25, 0, true, 2, 5, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);

    public PrinterModel.DataBean jx001 = new PrinterModel.DataBean("JX001", 0, 2, 384, 384, 8, "JX01-", false, 200, 90, 45, 0, true, 2, 3, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * The first string "JXM800" differs from the field name, and the seventh string "GG-D2100-"
     * shares no text with either. This is the first entry that passes 8 with 1600 and 1728 as the
     * third to fifth values. Its sixteenth to nineteenth values (5, 10, 12, 9) are single and
     * double digits, like pr30's, where most entries use thousands.
     */
    public PrinterModel.DataBean jxm008 = new PrinterModel.DataBean("JXM800", 0, 8, 1600, 1728, 8, "GG-D2100-", true, 200, 26, 25, 183, true, 2, 4, 5, 10, 12, 9, true, true, true, false, "0", 0, 0);
    public PrinterModel.DataBean m01 = new PrinterModel.DataBean("M01", 1, 2, 384, 384, 8, "M01-", false, 200, 45, 25, 0, true, 2, 5, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * The sixteenth to eighteenth values differ from each other here (8000, 12000, 17500), as they
     * do in gb02, gb04, ly01, A43, gt08 and A42II. Most later entries repeat one value three
     * times, for example 7500, 7500, 7500.
     */
    public PrinterModel.DataBean gb01 = new PrinterModel.DataBean("GB01", 0, 2, 384, 384, 8, "GB01-", true, 200, 35, 25, 63, false, 4, 6, 8000, 12000, 17500, 0, false, false, false, false, "0", 0, 0);
    /**
     * Same as gb04 except for the strings, the fourteenth argument (2 here, 4 there) and the
     * twentieth boolean (false here, true there).
     */
    public PrinterModel.DataBean gb02 = new PrinterModel.DataBean("GB02", 0, 2, 384, 384, 8, "GB02-", true, 200, 26, 25, 83, false, 2, 6, 8600, 12000, 16000, 0, false, false, false, false, "0", 0, 0);
    /**
     * gb03 and gb03_n pass the same first and seventh strings, so those strings alone cannot tell
     * them apart. The plain field passes 10 as the tenth argument and 9000 three times; the _n
     * field passes 30 and 7500. getData_jzxx adds gb03_n.
     */
    public PrinterModel.DataBean gb03 = new PrinterModel.DataBean("GB03", 0, 2, 384, 384, 8, "GB03-", true, 200, 10, 10, 83, true, 2, 6, 9000, 9000, 9000, 8000, true, false, false, true, "1", 45, 1);
    /**
     * Each field with an _n suffix (gb03_n, gb06_n, x5_n, x7_n, x6_n, s101_n, s102_n) keeps its
     * twin's first string and changes the tenth argument from 10 to 30. Some also change other
     * values, as this one does with 7500 in place of 9000.
     */
    public PrinterModel.DataBean gb03_n = new PrinterModel.DataBean("GB03", 0, 2, 384, 384, 8, "GB03-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    /**
     * CMT_0510, GV_MA211, sc03, sc04 and gb06_n repeat every value of gb03_n except the first and
     * seventh strings. A change to that shared setting has to be made on each of these lines
     * separately.
     */
    public PrinterModel.DataBean CMT_0510 = new PrinterModel.DataBean("CMT-0510", 0, 2, 384, 384, 8, "CMT-0510-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    public PrinterModel.DataBean GV_MA211 = new PrinterModel.DataBean("GV-MA211", 0, 2, 384, 384, 8, "GV-MA211-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    public PrinterModel.DataBean sc03 = new PrinterModel.DataBean("SC03", 0, 2, 384, 384, 8, "SC03-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    /**
     * This is the longest form, 41 arguments. After the 26 leading values it adds a boolean, three
     * equal ints, 50, 40, the double 0.9 and an int, then false, 2.0f, true, a 16-character
     * literal, true, an empty string and false. KF_5 differs from it only in the first and seventh
     * strings and in the int after 0.9 (2 here, 1 there).
     */
    public PrinterModel.DataBean fl01 = new PrinterModel.DataBean("FL01", 0, 2, 384, 384, 8, "FL01-", true, 200, 20, 10, 183, false, 2, 4, 7500, 7500, 7500, 7500, false, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 2, false, 2.0f, true, "12C3157CF56B6B9A", true, "", false);
    /**
     * The seventh string "KF-5-" already contains a hyphen before the trailing one, as
     * "CMT-0510-", "GV-MA211-" and "X8-L-" do. The seventh value is the first string plus "-" in
     * most entries; exceptions include jx001, xw003, jxm008, lp100, IprintIt_Printer, MiniPrinter,
     * Label_Printer, the two Shipping_Printer fields and Professional_Printer.
     */
    public PrinterModel.DataBean KF_5 = new PrinterModel.DataBean("KF-5", 0, 2, 384, 384, 8, "KF-5-", true, 200, 20, 10, 183, false, 2, 4, 7500, 7500, 7500, 7500, false, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1, false, 2.0f, true, "12C3157CF56B6B9A", true, "", false);
    public PrinterModel.DataBean sc04 = new PrinterModel.DataBean("SC04", 0, 2, 384, 384, 8, "SC04-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    public PrinterModel.DataBean gb04 = new PrinterModel.DataBean("GB04", 0, 2, 384, 384, 8, "GB04-", true, 200, 26, 25, 83, false, 4, 6, 8600, 12000, 16000, 0, true, false, false, false, "0", 0, 0);
    /**
     * Twelfth value 123 with 10000 repeated three times and 12000 as the nineteenth. Apart from
     * its 4 in the fourteenth place, it shares the leading run 26, 25 with gb02 and gb04.
     */
    public PrinterModel.DataBean gb05 = new PrinterModel.DataBean("GB05", 0, 2, 384, 384, 8, "GB05-", true, 200, 26, 25, 123, true, 4, 6, 10000, 10000, 10000, 12000, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean gb06 = new PrinterModel.DataBean("GB06", 0, 2, 384, 384, 8, "GB06-", true, 200, 10, 10, 83, true, 2, 6, 9000, 9000, 9000, 8000, true, false, false, true, "1", 45, 1);
    public PrinterModel.DataBean gb06_n = new PrinterModel.DataBean("GB06", 0, 2, 384, 384, 8, "GB06-", true, 200, 30, 10, 83, true, 2, 6, 7500, 7500, 7500, 8000, true, false, false, true, "1", 45, 1);
    /**
     * gt01 and gt03 are identical apart from their strings. gt04 differs from them only in its
     * strings and in using 8000 three times instead of 12000.
     */
    public PrinterModel.DataBean gt01 = new PrinterModel.DataBean("GT01", 0, 2, 384, 384, 8, "GT01-", true, 200, 30, 25, 123, true, 2, 4, 12000, 12000, 12000, 0, true, false, false, false, "0", 0, 0);
    /**
     * Unlike gt01, gt02 ends with a true twenty-third boolean, nineteenth value 8000 and the tail
     * "1", 45, 1. The first three of those match the gb03 family, while gt02 keeps gt01's 30, 25,
     * 123 leading run.
     */
    public PrinterModel.DataBean gt02 = new PrinterModel.DataBean("GT02", 0, 2, 384, 384, 8, "GT02-", true, 200, 30, 25, 123, true, 2, 4, 9000, 9000, 9000, 8000, true, false, false, true, "1", 45, 1);
    /**
     * The field name begins with an underscore because a Java identifier cannot begin with a
     * digit; the first string is still "58P5". _58p5, WL01 and s101 share every other value.
     */
    public PrinterModel.DataBean _58p5 = new PrinterModel.DataBean("58P5", 0, 2, 384, 384, 8, "58P5-", true, 200, 10, 10, 123, true, 2, 6, 6500, 6500, 6500, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean WL01 = new PrinterModel.DataBean("WL01", 0, 2, 384, 384, 8, "WL01-", true, 200, 10, 10, 123, true, 2, 6, 6500, 6500, 6500, 0, true, false, false, false, "0", 0, 0);
    /**
     * x5 and x5_n differ in two places: the tenth argument (10 here, 30 there) and the nineteenth
     * (13000 here, 0 there).
     */
    public PrinterModel.DataBean x5 = new PrinterModel.DataBean("X5", 0, 2, 384, 384, 8, "X5-", true, 200, 10, 10, 123, true, 2, 6, 7500, 7500, 7500, 13000, true, false, false, true, "1", 40, 1);
    public PrinterModel.DataBean x5_n = new PrinterModel.DataBean("X5", 0, 2, 384, 384, 8, "X5-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    /**
     * x7 and x7_n differ only in the tenth argument, 10 against 30.
     */
    public PrinterModel.DataBean x7 = new PrinterModel.DataBean("X7", 0, 2, 384, 384, 8, "X7-", true, 200, 10, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    public PrinterModel.DataBean x7_n = new PrinterModel.DataBean("X7", 0, 2, 384, 384, 8, "X7-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    /**
     * s102 and its _n twin differ in the tenth argument and in the sixteenth to eighteenth values,
     * 6500 here and 7500 there. The same split separates s101 from s101_n.
     */
    public PrinterModel.DataBean s102 = new PrinterModel.DataBean("S102", 0, 2, 384, 384, 8, "S102-", true, 200, 10, 10, 123, true, 2, 6, 6500, 6500, 6500, 0, true, false, false, false, "1", 40, 1);
    public PrinterModel.DataBean s102_n = new PrinterModel.DataBean("S102", 0, 2, 384, 384, 8, "S102-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, false, "1", 40, 1);
    public PrinterModel.DataBean ly02 = new PrinterModel.DataBean("LY02", 0, 2, 384, 384, 8, "LY02-", false, 200, 45, 35, 0, true, 2, 2, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * When the third argument is 3, the fourth and fifth are 576, here and in x1, HD1, pr30 and
     * pr35. xw002, ly11, P5 and DL_X2Pro pair 576 with 2, so the third value cannot be worked out
     * from the width-like pair alone.
     */
    public PrinterModel.DataBean ly05 = new PrinterModel.DataBean("LY05", 0, 3, 576, 576, 8, "LY05-", true, 200, 40, 35, 153, true, 2, 6, 12000, 12000, 12000, 0, true, false, false, false, "0", 0, 0);
    /**
     * x1 and HD1 differ only in their strings and the nineteenth value, 8500 against 0.
     */
    public PrinterModel.DataBean x1 = new PrinterModel.DataBean("X1", 0, 3, 576, 576, 8, "X1-", true, 200, 40, 35, 183, true, 2, 6, 8500, 8500, 8500, 8500, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean HD1 = new PrinterModel.DataBean("HD1", 0, 3, 576, 576, 8, "HD1-", true, 200, 40, 35, 183, true, 2, 6, 8500, 8500, 8500, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean pr30 = new PrinterModel.DataBean("PR30", 0, 3, 576, 576, 8, "PR30-", true, 200, 18, 18, 183, true, 2, 4, 5, 10, 12, 9, true, false, false, false, "0", 0, 0);
    /**
     * This is the only tail of "0", 80, 2 after a true twenty-third boolean. Other entries with
     * that boolean true end in "1" with 40 or 45 and 1. ly03 has its own odd tail, "16", 40, 16.
     */
    public PrinterModel.DataBean pr02 = new PrinterModel.DataBean("PR02", 0, 2, 384, 384, 8, "PR02-", true, 200, 10, 10, 123, true, 2, 6, 5500, 5500, 5500, 11000, true, false, false, true, "0", 80, 2);
    public PrinterModel.DataBean p10 = new PrinterModel.DataBean("P10", 0, 2, 384, 384, 8, "P10-", true, 200, 10, 10, 123, true, 2, 6, 5500, 5500, 5500, 9500, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean p7 = new PrinterModel.DataBean("P7", 0, 2, 384, 384, 8, "P7-", true, 200, 30, 10, 183, true, 2, 4, 7500, 7500, 7500, 0, true, true, false, true, "1", 40, 1);
    /**
     * x6 passes 4 as the fifteenth argument and 9000 three times. x6_n passes 6 and 7500 along
     * with the usual change of the tenth argument to 30.
     */
    public PrinterModel.DataBean x6 = new PrinterModel.DataBean("X6", 0, 2, 384, 384, 8, "X6-", true, 200, 10, 10, 123, true, 2, 4, 9000, 9000, 9000, 0, true, false, false, true, "1", 40, 1);
    public PrinterModel.DataBean x6_n = new PrinterModel.DataBean("X6", 0, 2, 384, 384, 8, "X6-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    public PrinterModel.DataBean dy01 = new PrinterModel.DataBean("DY01", 0, 2, 384, 384, 8, "DY01-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    /**
     * The seventh string "IprintIt Printer-" is longer than the first string "IprintIt" and
     * contains a space. Every other value matches dy01 and LP6.
     */
    public PrinterModel.DataBean IprintIt_Printer = new PrinterModel.DataBean("IprintIt", 0, 2, 384, 384, 8, "IprintIt Printer-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);
    public PrinterModel.DataBean LP6 = new PrinterModel.DataBean("LP6", 0, 2, 384, 384, 8, "LP6-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, true, "1", 40, 1);

    /**
     * This entry combines 1 as the second argument, 3 as the third, 576 twice and 12 as the sixth.
     * pr30 has the same 18, 18, 183 run but passes 0, 8 and 4 in those other places.
     */
    public PrinterModel.DataBean pr35 = new PrinterModel.DataBean("PR35", 1, 3, 576, 576, 12, "PR35-", true, 200, 18, 18, 183, true, 2, 6, 12000, 12000, 12000, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean s01 = new PrinterModel.DataBean("S01", 1, 2, 384, 384, 8, "S01-", false, 200, 10, 10, 123, true, 2, 6, 6500, 6500, 6500, 0, false, false, false, false, "0", 0, 0);

    public PrinterModel.DataBean lt01 = new PrinterModel.DataBean("LT01", 0, 2, 384, 384, 8, "LT01-", true, 200, 10, 10, 83, true, 2, 6, 4500, 4500, 4500, 8000, true, false, false, true, "1", 45, 1);
    /**
     * This is the 29-argument form whose tail after "0", 0 is boolean, int, int, boolean (here
     * true, 11000, 0, false). A42II also takes 29 arguments, but its twenty-eighth is a boolean
     * rather than an int, and Java cannot convert between the two. The two calls therefore bind to
     * different constructors.
     */
    public PrinterModel.DataBean gt08 = new PrinterModel.DataBean("GT08", 0, 8, 1600, 1728, 8, "GT08-", true, 200, 30, 22, 512, true, 2, 4, 3000, 3500, 4000, 4500, true, true, false, false, "0", 0, true, 11000, 0, false);
    /**
     * Identical to gt08 apart from the strings, plus a trailing 16-character literal that makes it
     * a 30-argument call. GW09 passes the same literal, raises the sixteenth to nineteenth values
     * to 12000 and sets the twenty-seventh to 12000 in place of 11000.
     */
    public PrinterModel.DataBean GW08 = new PrinterModel.DataBean("GW08", 0, 8, 1600, 1728, 8, "GW08-", true, 200, 30, 22, 512, true, 2, 4, 3000, 3500, 4000, 4500, true, true, false, false, "0", 0, true,  11000, 0, false,"23CCB36FC97F27B7");
    public PrinterModel.DataBean GW09 = new PrinterModel.DataBean("GW09", 0, 8, 1600, 1728, 8, "GW09-", true, 200, 30, 22, 512, true, 2, 4, 12000, 12000, 12000, 12000, true, true, false, false, "0", 0, true, 12000, 0, false,"23CCB36FC97F27B7");
    public PrinterModel.DataBean pr88 = new PrinterModel.DataBean("PR88", 0, 8, 1600, 1728, 8, "PR88-", true, 200, 30, 22, 512, true, 2, 4, 3000, 3500, 4000, 4500, true, true, false, false, "0", 0, 0);
    /**
     * This is the 27-argument form: the 26-argument layout plus a final int, 2 here. ZPA4Z1 passes
     * exactly the same values apart from its strings.
     */
    public PrinterModel.DataBean pr89 = new PrinterModel.DataBean("PR89", 0, 8, 1600, 1728, 8, "PR89-", true, 200, 40, 30, 512, true, 2, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, 0, 2);
    /**
     * pr891 reuses pr89's first and seventh strings and its first 25 values. It then switches to
     * the 33-argument form ending in true, 10, 6300, 0, true, 32, 2 and a dotted string.
     * getData_jzxx adds pr891.
     */
    public PrinterModel.DataBean pr891 = new PrinterModel.DataBean("PR89", 0, 8, 1600, 1728, 8, "PR89-", true, 200, 40, 30, 512, true, 2, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, true, 10, 6300, 0, true,32,2,"2.0.66");
    /**
     * Same 33-argument form as pr891, but the twenty-sixth argument is false and the three ints
     * after it are all 0. x8w repeats every value of x8l except the strings and a second argument
     * of 1 instead of 0.
     */
    public PrinterModel.DataBean x8l = new PrinterModel.DataBean("X8-L", 0, 8, 1600, 1728, 8, "X8-L-", true, 200, 40, 30, 512, true, 3, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, false, 0, 0, 0,true, 32,2,"2.0.66");
    public PrinterModel.DataBean x8w = new PrinterModel.DataBean("X8-W", 1, 8, 1600, 1728, 8, "X8-W-", true, 200, 40, 30, 512, true, 3, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, false, 0, 0, 0,true, 32,2,"2.0.66");
    /**
     * Matches pr891 apart from the strings, 40 and 6500 where pr891 has 10 and 6300, and a
     * thirty-second value of 1 instead of 2.
     */
    public PrinterModel.DataBean ZP801 = new PrinterModel.DataBean("ZP801", 0, 8, 1600, 1728, 8, "ZP801-", true, 200, 40, 30, 512, true, 2, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, true, 40, 6500, 0,true, 32,1,"2.0.66");
    /**
     * Here 2400 and 2592 take the place of the usual 1600 and 1728, paired with a sixth value of
     * 12, a ninth of 300 and a tenth of 65. The tail ends in 48, 1 and "1" where most 8-type
     * entries pass 32.
     */
    public PrinterModel.DataBean pr893 = new PrinterModel.DataBean("PR893", 0, 8, 2400, 2592, 12, "PR893-", true, 300, 65, 30, 512, true, 2, 4, 8000, 8000, 8000, 30000, true, true, false, false, "0", 0, true, 40, 6300, 0,true, 48,1,"1");
    /**
     * The twelfth value is 300 instead of the 512 used by most 8-type entries. The sixteenth to
     * nineteenth values are 17000, 30000, 30000, 30000, the same as MPA81, which differs in its
     * 512 and a fifteenth value of 2.
     */
    public PrinterModel.DataBean A43 = new PrinterModel.DataBean("A43", 0, 8, 1600, 1728, 8, "A43-", true, 200, 40, 30, 300, true, 2, 4, 17000, 30000, 30000, 30000, true, true, false, false, "0", 0, true, 1, 8000, 0,true, 32,1,"2.0.67Z");
    /**
     * The thirtieth argument is false and the thirty-first is 0, where most entries of this form
     * pass true and 32. ZP802 also passes false but keeps a non-zero 36.
     */
    public PrinterModel.DataBean A4300 = new PrinterModel.DataBean("A4300", 0, 8, 2400, 2496, 8, "A4300-", true, 300, 40, 30, 512, true, 2, 2, 10000, 10000, 10000, 30000, true, true, false, false, "0", 0, true, 1, 8000, 0,false, 0,1,"2.0.67Z");
    public PrinterModel.DataBean MPA81 = new PrinterModel.DataBean("MPA81", 0, 8, 1600, 1728, 8, "MPA81-", true, 200, 40, 30, 512, true, 2, 2, 17000, 30000, 30000, 30000, true, true, false, false, "0", 0, true, 1, 8000, 0,true, 32,1,"1");
    /**
     * This is the 31-argument form, which ends after the twenty-sixth true with 11000, 0, true,
     * 24, 1. It lacks the extra int and the dotted string that the 33-argument entries carry.
     */
    public PrinterModel.DataBean P4 = new PrinterModel.DataBean("P4", 0, 8, 1600, 1728, 8, "P4-", true, 200, 40, 30, 512, true, 2, 4, 17000, 17000, 17000, 30000, true, true, false, false, "0", 0, true, 11000, 0,true, 24,1);
    /**
     * x9, QDID and GL_VS9 are identical apart from their strings. MV_B530 differs from them only
     * by passing false as the twenty-sixth argument and "0" as the final string.
     */
    public PrinterModel.DataBean x9 = new PrinterModel.DataBean("X9", 0, 8, 1600, 1728, 8, "X9-", true, 200, 40, 30, 512, true, 3, 4, 15000, 15000, 15000, 33000, true, true, false, false, "0", 0, true, 30, 7300, 0,true, 32,1,"2.1.1");
    public PrinterModel.DataBean MV_B530 = new PrinterModel.DataBean("MV-B530", 0, 8, 1600, 1728, 8, "MV-B530-", true, 200, 40, 30, 512, true, 3, 4, 15000, 15000, 15000, 33000, true, true, false, false, "0", 0, false, 30, 7300, 0,true, 32,1,"0");
    public PrinterModel.DataBean QDID = new PrinterModel.DataBean("QDID", 0, 8, 1600, 1728, 8, "QDID-", true, 200, 40, 30, 512, true, 3, 4, 15000, 15000, 15000, 33000, true, true, false, false, "0", 0, true, 30, 7300, 0,true, 32,1,"2.1.1");
    public PrinterModel.DataBean GL_VS9 = new PrinterModel.DataBean("GL-VS9", 0, 8, 1600, 1728, 8, "GL-VS9-", true, 200, 40, 30, 512, true, 3, 4, 15000, 15000, 15000, 33000, true, true, false, false, "0", 0, true, 30, 7300, 0,true, 32,1,"2.1.1");
    /**
     * The eleventh value is 1 here, the only 1 in that position in this table. It comes with 2400
     * and 2496, a sixth value of 12 and a ninth of 300.
     */
    public PrinterModel.DataBean ZP802 = new PrinterModel.DataBean("ZP802", 0, 8, 2400, 2496, 12, "ZP802-", true, 300, 20, 1, 512, true, 2, 4, 8000, 8000, 8000, 7000, true, true, false, false, "0", 0, true, 30, 7300, 0,false, 36,1,"1.0.3");
    public PrinterModel.DataBean ZPA4Z1 = new PrinterModel.DataBean("ZPA4Z1", 0, 8, 1600, 1728, 8, "ZPA4Z1-", true, 200, 40, 30, 512, true, 2, 4, 27000, 27000, 27000, 30000, true, true, false, false, "0", 0, 0,2);
    /**
     * The 29-argument form with tail true, 0, false, true after "0", 0. A41II and A200 repeat all
     * other values. A41III changes only the ninth value to 300 and still keeps 1648 and 1664.
     */
    public PrinterModel.DataBean A42II = new PrinterModel.DataBean("A42II", 0, 8, 1648, 1664, 8, "A42II-", true, 200, 20, 30, 183, false, 2, 4, 10500, 12000, 12500, 12000, true, true, false, false, "0", 0, true, 0, false, true);
    public PrinterModel.DataBean A41II = new PrinterModel.DataBean("A41II", 0, 8, 1648, 1664, 8, "A41II-", true, 200, 20, 30, 183, false, 2, 4, 10500, 12000, 12500, 12000, true, true, false, false, "0", 0, true, 0, false, true);
    public PrinterModel.DataBean A41III = new PrinterModel.DataBean("A41III", 0, 8, 1648, 1664, 8, "A41III-", true, 300, 20, 30, 183, false, 2, 4, 10500, 12000, 12500, 12000, true, true, false, false, "0", 0, true, 0, false, true);
    /**
     * A 26-argument 8-type entry whose second argument is 1. The twelfth value is 183 where gt08
     * has 512, and the sixteenth to nineteenth values are 3000, 3500, 4000 and 4000.
     */
    public PrinterModel.DataBean x8 = new PrinterModel.DataBean("X8", 1, 8, 1600, 1728, 8, "X8-", true, 200, 30, 22, 183, true, 2, 4, 3000, 3500, 4000, 4000, true, true, false, false, "0", 0, 0);
    public PrinterModel.DataBean s101 = new PrinterModel.DataBean("S101", 0, 2, 384, 384, 8, "S101-", true, 200, 10, 10, 123, true, 2, 6, 6500, 6500, 6500, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean s101_n = new PrinterModel.DataBean("S101", 0, 2, 384, 384, 8, "S101-", true, 200, 30, 10, 123, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean pr07 = new PrinterModel.DataBean("PR07", 1, 2, 384, 384, 8, "PR07-", false, 200, 45, 25, 0, true, 2, 5, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);
    /**
     * The eighth argument is false, yet the sixteenth to nineteenth values are 0, 9500, 20000, 0.
     * A false eighth boolean therefore does not force those values to zero.
     */
    public PrinterModel.DataBean ly01 = new PrinterModel.DataBean("LY01", 0, 2, 384, 384, 8, "LY01-", false, 200, 40, 25, 0, true, 2, 4, 0, 9500, 20000, 0, false, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean ly03 = new PrinterModel.DataBean("LY03", 0, 2, 384, 384, 8, "LY03-", true, 200, 10, 10, 83, true, 2, 6, 7500, 7500, 7500, 0, true, false, false, false, "16", 40, 16);
    public PrinterModel.DataBean gt03 = new PrinterModel.DataBean("GT03", 0, 2, 384, 384, 8, "GT03-", true, 200, 30, 25, 123, true, 2, 4, 12000, 12000, 12000, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean gt04 = new PrinterModel.DataBean("GT04", 0, 2, 384, 384, 8, "GT04-", true, 200, 30, 25, 123, true, 2, 4, 8000, 8000, 8000, 0, true, false, false, false, "0", 0, 0);
    public PrinterModel.DataBean p5ai = new PrinterModel.DataBean("P5AI", 1, 2, 384, 384, 8, "P5AI-", false, 200, 45, 25, 0, true, 2, 5, 0, 0, 0, 0, false, false, false, false, "0", 0, 0);

    /**
     * lp100 passes the same seventh string "LY10-" as this entry and differs from it only in its
     * first string and in using 100 three times where this one has 8, 12, 15.
     */
    public PrinterModel.DataBean ly10 = new PrinterModel.DataBean("LY10", 0, 2, 384, 384, 8, "LY10-", true, 200, 26, 25, 183, true, 2, 4, 8, 12, 15, 0, true, true, true, false, "0", 0, 0);
    /**
     * Combines 2 in the third place with 576 twice, a sixth value of 12, a ninth of 300 and a
     * fourteenth of 3. The sixteenth to eighteenth values are 0, 3, 15.
     */
    public PrinterModel.DataBean ly11 = new PrinterModel.DataBean("LY11", 0, 2, 576, 576, 12, "LY11-", true, 300, 26, 25, 183, true, 3, 4, 0, 3, 15, 0, true, true, true, false, "0", 0, 0);
    public PrinterModel.DataBean lp100 = new PrinterModel.DataBean("LP100", 0, 2, 384, 384, 8, "LY10-", true, 200, 26, 25, 183, true, 2, 4, 100, 100, 100, 0, true, true, true, false, "0", 0, 0);
    public PrinterModel.DataBean ai01 = new PrinterModel.DataBean("AI01", 1, 2, 384, 384, 8, "AI01-", false, 200, 45, 25, 0, true, 2, 5, 0, 0, 0, 0, true, false, false, false, "0", 0, 0);
    /**
     * Matches lt01 in every value except the strings and the fifteenth argument, 4 here against
     * lt01's 6.
     */
    public PrinterModel.DataBean m2 = new PrinterModel.DataBean("M2", 0, 2, 384, 384, 8, "M2-", true, 200, 10, 10, 83, true, 2, 4, 4500, 4500, 4500, 8000, true, false, false, true, "1", 45, 1);
    /**
     * A 384-wide entry with a sixth value of 12. Elsewhere 12 goes with 576 or larger.
     */
    public PrinterModel.DataBean ZHHC = new PrinterModel.DataBean("ZHHC", 0, 2, 384, 384, 12, "ZHHC-", false, 200, 10, 10, 123, true, 2, 4, 9000, 9000, 9000, 0, true, false, false, false, "1", 40, 1);
    /**
     * This is the 34-argument form: after "1", 40, 1 it adds a boolean, three equal ints, 50, 40,
     * 0.9 and an int. The twenty-seventh boolean is false here and in P7H, x6H, GT09 and GT10, and
     * true in the other entries of that form.
     */
    public PrinterModel.DataBean P6 = new PrinterModel.DataBean("P6", 0, 2, 384, 384, 8, "P6-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 8000, true, true, false, true, "1", 40, 1, false, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean P7H = new PrinterModel.DataBean("P7H", 0, 2, 384, 384, 8, "P7H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, false, 6500, 6500, 6500, 50, 40, 0.9, 1);
    /**
     * X103H, x6HP, x5HP, ewtto_ET_Z0504, sc05 and IM_04 pass 9500 four times and 7500 three times,
     * the same values as each other apart from strings. x2H differs from that group only in 6500
     * for the later three, and x102 in 5800.
     */
    public PrinterModel.DataBean x2H = new PrinterModel.DataBean("X2H", 0, 2, 384, 384, 8, "X2H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 6500, 6500, 6500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x102 = new PrinterModel.DataBean("X102", 0, 2, 384, 384, 8, "X102-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 5800, 5800, 5800, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x6HP = new PrinterModel.DataBean("X6HP", 0, 2, 384, 384, 8, "X6HP-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x5HP = new PrinterModel.DataBean("X5HP", 0, 2, 384, 384, 8, "X5HP-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    /**
     * x7HP and LGM01 are identical apart from their strings, with 20000 in all seven repeated
     * slots. FC02 and SC03H match them except for 25, 25 in place of 10, 10 as the tenth and
     * eleventh values.
     */
    public PrinterModel.DataBean x7HP = new PrinterModel.DataBean("X7HP", 0, 2, 384, 384, 8, "X7HP-", true, 200, 10, 10, 180, true, 2, 4, 20000, 20000, 20000, 20000, true, true, false, true, "1", 40, 1, true, 20000, 20000, 20000, 50, 40, 0.9, 1);
    public PrinterModel.DataBean ewtto_ET_Z0504 = new PrinterModel.DataBean("ewtto ET-Z0504", 0, 2, 384, 384, 8, "ewtto ET-Z0504-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean X103H = new PrinterModel.DataBean("X103H", 0, 2, 384, 384, 8, "X103H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    /**
     * The first string "X103h" differs from X103H's only in the case of the last letter. The
     * entries hold different numbers (5000 and 4100 here, 9500 and 7500 there), so each must stay
     * with its own string.
     */
    public PrinterModel.DataBean X103h = new PrinterModel.DataBean("X103h", 0, 2, 384, 384, 8, "X103h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x6H = new PrinterModel.DataBean("X6H", 0, 2, 384, 384, 8, "X6H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, false, 5800, 5800, 5800, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x5H = new PrinterModel.DataBean("X5H", 0, 2, 384, 384, 8, "X5H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 5800, 5800, 5800, 50, 40, 0.9, 1);
    /**
     * The sixteenth to eighteenth values step up as 4000, 5000, 6000, and the twentieth boolean is
     * false. This sets it apart from the 4715 group it otherwise resembles, along with its 103
     * twelfth value and "1", 45, 1 tail.
     */
    public PrinterModel.DataBean an01 = new PrinterModel.DataBean("AN01", 0, 2, 384, 384, 8, "AN01-", true, 200, 10, 10, 103, true, 2, 4, 4000, 5000, 6000, 5000, false, false, false, false, "1", 45, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    /**
     * The first string "XiaoWa" does not match the field name. The call has 35 arguments ending in
     * a 16-character literal; S5A also has 35 but ends in the int 1. A String and an int cannot
     * fill the same parameter, so the two calls reach different constructors.
     */
    public PrinterModel.DataBean s5 = new PrinterModel.DataBean("XiaoWa", 0, 2, 384, 384, 8, "XiaoWa-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"269C83C1E32421E7");
    /**
     * 36 arguments ending in the int 1 and a 16-character literal. JRX01 also passes 36 but ends
     * in a literal and true, so a constructor is chosen by both the count and the order of types.
     */
    public PrinterModel.DataBean CP01 = new PrinterModel.DataBean("CP01", 0, 2, 384, 384, 8, "CP01-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,1,"269C83C1E32421E7");
    public PrinterModel.DataBean S5A = new PrinterModel.DataBean("S5A", 1, 2, 384, 384, 8, "S5A-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,1);
    public PrinterModel.DataBean P20max = new PrinterModel.DataBean("P20 max", 1, 2, 384, 384, 8, "P20 max-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,1);
    public PrinterModel.DataBean S9A = new PrinterModel.DataBean("S9A", 0, 2, 384, 384, 8, "S9A-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,1);
    public PrinterModel.DataBean DY33A = new PrinterModel.DataBean("DY33A", 0, 2, 384, 384, 8, "DY33A-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,1);
    /**
     * Uses 5000 in all seven repeated slots where its neighbours use 12000, 13000 and 7300, and
     * passes a different 16-character literal from s5.
     */
    public PrinterModel.DataBean YMS_BT01 = new PrinterModel.DataBean("YMS-BT01", 0, 2, 384, 384, 8, "YMS-BT01-", true, 200, 20, 10, 183, false, 2, 4, 5000, 5000, 5000, 5000, true, false, false, false, "1", 40, 1, true, 5000, 5000, 5000, 50, 40, 0.9, 1,"1F4AE23A9F42CAF4");
    public PrinterModel.DataBean WJ_HOT_PRT = new PrinterModel.DataBean("WJ-HOT-PRT", 0, 2, 384, 384, 8, "WJ-HOT-PRT-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"1D32CAEF91B5A92D");
    public PrinterModel.DataBean SeznikNeo = new PrinterModel.DataBean("SeznikNeo", 0, 2, 384, 384, 8, "SeznikNeo-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"269C83C1E32421E7");
    public PrinterModel.DataBean JRX01 = new PrinterModel.DataBean("JRX01", 0, 2, 384, 384, 8, "JRX01-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"269C83C1E32421E7",true);
    public PrinterModel.DataBean RS9000 = new PrinterModel.DataBean("RS9000", 0, 2, 384, 384, 8, "RS9000-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"1F2ABBFF7D9ED74F",true);
    public PrinterModel.DataBean DY49 = new PrinterModel.DataBean("DY49", 0, 2, 384, 384, 8, "DY49-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"269C83C1E32421E7",true);
    public PrinterModel.DataBean QDX01 = new PrinterModel.DataBean("QDX01", 0, 2, 384, 384, 8, "QDX01-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7300, 7300, 7300, 50, 40, 0.9, 1,"269C83C1E32421E7");
    /**
     * Same 36-argument String, boolean ending as JRX01 and DY49, but with 7000 three times where
     * they pass 7300.
     */
    public PrinterModel.DataBean wts07 = new PrinterModel.DataBean("wts07", 0, 2, 384, 384, 8, "wts07-", true, 200, 20, 10, 183, false, 2, 4, 12000, 12000, 12000, 13000, true, false, false, false, "1", 40, 1, true, 7000, 7000, 7000, 50, 40, 0.9, 1,"269C83C1E32421E7",true);

    /**
     * An 8-type entry (8, 1600, 1728) that uses the 34-argument layout with 40, 1 after "0" and
     * then adds a literal, true and "1", 37 arguments in all. GT09 stops after the true at 36
     * arguments, the same types as JRX01's ending.
     */
    public PrinterModel.DataBean GT10 = new PrinterModel.DataBean("GT10", 0, 8, 1600, 1728, 8, "GT10-", true, 200, 30, 22, 383, false, 2, 4, 3000, 3500, 4000, 4500, true, true, false, false, "0", 40, 1, false, 7000, 7000, 7000, 50, 40, 0.9, 1,  "23CCB36FC97F27B7",true,"1");
    public PrinterModel.DataBean GT09 = new PrinterModel.DataBean("GT09", 0, 8, 1600, 1728, 8, "GT09-", true, 200, 30, 22, 383, false, 2, 4, 3000, 3500, 4000, 4500, true, true, false, false, "0", 40, 1, false, 7000, 7000, 7000, 50, 40, 0.9, 1, "23CCB36FC97F27B7",true);
    public PrinterModel.DataBean A200 = new PrinterModel.DataBean("A200", 0, 8, 1648, 1664, 8, "A200-", true, 200, 20, 30, 183, false, 2, 4, 10500, 12000, 12500, 12000, true, true, false, false, "0", 0, true, 0, false, true);
    /**
     * Differs from x6H only in its strings and a true twenty-seventh argument, where x6H passes
     * false.
     */
    public PrinterModel.DataBean x7H = new PrinterModel.DataBean("X7H", 0, 2, 384, 384, 8, "X7H-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 5800, 5800, 5800, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x2h = new PrinterModel.DataBean("X2h", 0, 2, 384, 384, 8, "X2h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x5h = new PrinterModel.DataBean("X5h", 0, 2, 384, 384, 8, "X5h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    /**
     * x5h, MTPR26BK, ML_MP_01, Luxorp_PX10, DTR_R0, X18, CLICK_SOUND, CLICK_PRINT, DT1_R,
     * MVMT_INK, _0019B_D, EMX_040256 and x6h pass identical values apart from their strings. Those
     * values are 5000 three times, 8000, and 4715 three times.
     */
    public PrinterModel.DataBean MTPR26BK = new PrinterModel.DataBean("MTPR26BK", 0, 2, 384, 384, 8, "MTPR26BK-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean ML_MP_01 = new PrinterModel.DataBean("ML-MP-01", 0, 2, 384, 384, 8, "ML-MP-01-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean Luxorp_PX10 = new PrinterModel.DataBean("Luxorp.PX10", 0, 2, 384, 384, 8, "Luxorp.PX10-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DTR_R0 = new PrinterModel.DataBean("DTR-R0", 0, 2, 384, 384, 8, "DTR-R0-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    /**
     * ROSSMANN starts the larger run that matches the 4715 group but passes 4100 for the later
     * three values. HT0125, DT1_0, x7h, _0019B_C, x100, p1, DY03, sc03h, TD11308, sc04h, rt034h,
     * D1, UXPORTMIP, GB03PL, Pocket_Printer, TCM690464, DL_GE225 and SeznikEcho do the same.
     */
    public PrinterModel.DataBean ROSSMANN = new PrinterModel.DataBean("ROSSMANN", 0, 2, 384, 384, 8, "ROSSMANN-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean X18 = new PrinterModel.DataBean("X18", 0, 2, 384, 384, 8, "X18-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean CLICK_SOUND = new PrinterModel.DataBean("CLICK-SOUND", 0, 2, 384, 384, 8, "CLICK-SOUND-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean CLICK_PRINT = new PrinterModel.DataBean("CLICK-PRINT", 0, 2, 384, 384, 8, "CLICK-PRINT-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DT1_R = new PrinterModel.DataBean("DT1-R", 0, 2, 384, 384, 8, "DT1-R-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean MVMT_INK = new PrinterModel.DataBean("MVMT INK", 0, 2, 384, 384, 8, "MVMT INK-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean _0019B_D = new PrinterModel.DataBean("0019B-D", 0, 2, 384, 384, 8, "0019B-D-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean EMX_040256 = new PrinterModel.DataBean("EMX-040256", 0, 2, 384, 384, 8, "EMX-040256-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    public PrinterModel.DataBean HT0125 = new PrinterModel.DataBean("HT0125", 0, 2, 384, 384, 8, "HT0125-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DT1_0 = new PrinterModel.DataBean("DT1-0", 0, 2, 384, 384, 8, "DT1-0-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x7h = new PrinterModel.DataBean("X7h", 0, 2, 384, 384, 8, "X7h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean _0019B_C = new PrinterModel.DataBean("0019B-C", 0, 2, 384, 384, 8, "0019B-C-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean x100 = new PrinterModel.DataBean("X100", 0, 2, 384, 384, 8, "X100-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * The first and seventh strings both begin with a space, so " X101H" and "X101H" are different
     * strings. The fifteenth argument is 10, as in GB03SL, where its neighbours pass 4.
     */
    public PrinterModel.DataBean x101H = new PrinterModel.DataBean(" X101H", 0, 2, 384, 384, 8, " X101H-", true, 200, 10, 10, 180, true, 2, 10, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 5800, 5800, 5800, 50, 40, 0.9, 1);
    public PrinterModel.DataBean LGM01 = new PrinterModel.DataBean("LGM01", 0, 2, 384, 384, 8, "LGM01-", true, 200, 10, 10, 180, true, 2, 4, 20000, 20000, 20000, 20000, true, true, false, true, "1", 40, 1, true, 20000, 20000, 20000, 50, 40, 0.9, 1);
    public PrinterModel.DataBean p1 = new PrinterModel.DataBean("P1", 0, 2, 384, 384, 8, "P1-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DY03 = new PrinterModel.DataBean("DY03", 0, 2, 384, 384, 8, "DY03-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean sc03h = new PrinterModel.DataBean("SC03h", 0, 2, 384, 384, 8, "SC03h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean TD11308 = new PrinterModel.DataBean("TD-11308", 0, 2, 384, 384, 8, "TD-11308-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * P5 and DL_X2Pro are identical apart from their strings. They pair 576 with a sixth value of
     * 12, a ninth of 300 and a twelfth of 280.
     */
    public PrinterModel.DataBean P5 = new PrinterModel.DataBean("P5", 0, 2, 576, 576, 12, "P5-", true, 300, 10, 10, 280, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * XC9 and XC9_FL01 differ only in their strings and the final int, 2 here and 1 there.
     */
    public PrinterModel.DataBean XC9 = new PrinterModel.DataBean("XC9", 0, 2, 384, 384, 8, "XC9-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 2);
    public PrinterModel.DataBean XC9_FL01 = new PrinterModel.DataBean("XC9-FL01", 0, 2, 384, 384, 8, "XC9-FL01-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * The twenty-fifth value is 32 where the rest of this group passes 40. The first four repeated
     * slots are 20000, 20000, 20000 and 8000.
     */
    public PrinterModel.DataBean PT001 = new PrinterModel.DataBean("PT001", 0, 2, 384, 384, 8, "PT001-", true, 200, 10, 10, 180, true, 2, 4, 20000, 20000, 20000, 8000, true, true, false, true, "1", 32, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean sc04h = new PrinterModel.DataBean("SC04h", 0, 2, 384, 384, 8, "SC04h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * The fourteenth argument is 3; every other value matches the 4100 group.
     */
    public PrinterModel.DataBean P2 = new PrinterModel.DataBean("P2", 0, 2, 384, 384, 8, "P2-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean sc05 = new PrinterModel.DataBean("SC05", 0, 2, 384, 384, 8, "SC05-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean IM_04 = new PrinterModel.DataBean("IM.04", 0, 2, 384, 384, 8, "IM.04-", true, 200, 10, 10, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean rt034h = new PrinterModel.DataBean("RT034h", 0, 2, 384, 384, 8, "RT034h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean D1 = new PrinterModel.DataBean("D1", 0, 2, 384, 384, 8, "D1-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean UXPORTMIP = new PrinterModel.DataBean("UXPORTMIP", 0, 2, 384, 384, 8, "UXPORTMIP-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean GB03SL = new PrinterModel.DataBean("GB03SL", 0, 2, 384, 384, 8, "GB03SL-", true, 200, 10, 10, 180, true, 2, 10, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean GB03SH = new PrinterModel.DataBean("GB03SH", 0, 2, 384, 384, 8, "GB03SH-", true, 200, 25, 25, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean FC02 = new PrinterModel.DataBean("FC02", 0, 2, 384, 384, 8, "FC02-", true, 200, 25, 25, 180, true, 2, 4, 20000, 20000, 20000, 20000, true, true, false, true, "1", 40, 1, true, 20000, 20000, 20000, 50, 40, 0.9, 1);
    public PrinterModel.DataBean A33 = new PrinterModel.DataBean("A33", 0, 2, 384, 384, 8, "A33-", true, 200, 25, 25, 183, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    public PrinterModel.DataBean SC03H = new PrinterModel.DataBean("SC03H", 0, 2, 384, 384, 8, "SC03H-", true, 200, 25, 25, 180, true, 2, 4, 20000, 20000, 20000, 20000, true, true, false, true, "1", 40, 1, true, 20000, 20000, 20000, 50, 40, 0.9, 1);
    public PrinterModel.DataBean GB03PL = new PrinterModel.DataBean("GB03PL", 0, 2, 384, 384, 8, "GB03PL-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean GB03PH = new PrinterModel.DataBean("GB03PH", 0, 2, 384, 384, 8, "GB03PH-", true, 200, 25, 25, 180, true, 2, 4, 9500, 9500, 9500, 9500, true, true, false, true, "1", 40, 1, true, 7500, 7500, 7500, 50, 40, 0.9, 1);
    /**
     * The values are 7000 three times and 9500, then 3000 three times for the later slots, lower
     * than GB03SH's 7500 next to it.
     */
    public PrinterModel.DataBean GB02SH = new PrinterModel.DataBean("GB02SH", 0, 2, 384, 384, 8, "GB02SH-", true, 200, 25, 25, 180, true, 2, 4, 7000, 7000, 7000, 9500, true, true, false, true, "1", 40, 1, true, 3000, 3000, 3000, 50, 40, 0.9, 1);
    public PrinterModel.DataBean Pocket_Printer = new PrinterModel.DataBean("Pocket Printer", 0, 2, 384, 384, 8, "Pocket Printer-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean TCM690464 = new PrinterModel.DataBean("TCM690464", 0, 2, 384, 384, 8, "TCM690464-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    /**
     * This is the 32-argument form, with 1, 90, 96 as the third to fifth values. After "1", 40, 1
     * come an int, false, true, 0.5f, true and a final int. The final int varies: 0 here and in
     * WQ02 and L1, 10 in YK_06, -12 in U2. Label_Printer omits it and takes 31 arguments.
     */
    public PrinterModel.DataBean _15P3 = new PrinterModel.DataBean("15P3", 0, 1, 90, 96, 8, "15P3-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, 1, false, true, 0.5f, true,0);
    public PrinterModel.DataBean YK_06 = new PrinterModel.DataBean("YK06", 0, 1, 90, 96, 8, "YK06-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, 1, false, true, 0.5f, true, 10);
    /**
     * The thirteenth boolean is false, and the int after "1", 40, 1 is 2 where its neighbours pass
     * 1.
     */
    public PrinterModel.DataBean WQ02 = new PrinterModel.DataBean("WQ02", 0, 1, 90, 96, 8, "WQ02-", true, 200, 10, 10, 180, false, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, 2, false, true, 0.5f, true,0);
    /**
     * L1 and U2 pass 8 for the tenth and eleventh values and 1500 in all four repeated slots. They
     * differ only in their strings and the final int, 0 against -12.
     */
    public PrinterModel.DataBean L1 = new PrinterModel.DataBean("L1", 0, 1, 90, 96, 8, "L1-", true, 200, 8, 8, 180, true, 2, 4, 1500, 1500, 1500, 1500, true, true, false, true, "1", 40, 1, 1, false, true, 0.5f, true, 0);
    public PrinterModel.DataBean U2 = new PrinterModel.DataBean("U2", 0, 1, 90, 96, 8, "U2-", true, 200, 8, 8, 180, true, 2, 4, 1500, 1500, 1500, 1500, true, true, false, true, "1", 40, 1, 1, false, true, 0.5f, true, -12);
    /**
     * This is the 37-argument form: the 34-argument layout plus false, 2.0f, true. X16,
     * AudioPrint, TRAiPrinter, Totori, VOICE_PRINT, KIDYPRINTER, LISCIANI, A2 and A3 pass
     * identical values apart from their strings. AiPrint uses 3300 and CameraPrint 2800 where they
     * pass 4715.
     */
    public PrinterModel.DataBean X16 = new PrinterModel.DataBean("X16", 1, 2, 384, 384, 8, "X16-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean AudioPrint = new PrinterModel.DataBean("Audio Print", 1, 2, 384, 384, 8, "Audio Print-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean TRAiPrinter = new PrinterModel.DataBean("TRAiPrinter", 1, 2, 384, 384, 8, "TRAiPrinter-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean Totori = new PrinterModel.DataBean("Totori", 1, 2, 384, 384, 8, "Totori-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean VOICE_PRINT = new PrinterModel.DataBean("VOICE PRINT", 1, 2, 384, 384, 8, "VOICE PRINT-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean KIDYPRINTER = new PrinterModel.DataBean("KIDYPRINTER", 1, 2, 384, 384, 8, "KIDYPRINTER-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean LISCIANI = new PrinterModel.DataBean("LISCIANI", 1, 2, 384, 384, 8, "LISCIANI-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean AiPrint = new PrinterModel.DataBean("AiPrint", 1, 2, 384, 384, 8, "AiPrint-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 3300, 3300, 3300, 50, 40, 0.9, 1, false, 2.0f, true);
    /**
     * Adds a thirty-eighth argument, the int -16, to the X16 layout, and uses 10000 three times in
     * place of 5000.
     */
    public PrinterModel.DataBean AiPrintT1 = new PrinterModel.DataBean("AiPrintT1", 1, 2, 384, 384, 8, "AiPrintT1-", true, 200, 10, 10, 180, true, 3, 4, 10000, 10000, 10000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true,-16);
    public PrinterModel.DataBean A2 = new PrinterModel.DataBean("A2", 1, 2, 384, 384, 8, "A2-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean A3 = new PrinterModel.DataBean("A3", 1, 2, 384, 384, 8, "A3-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, false, 2.0f, true);
    public PrinterModel.DataBean x6h = new PrinterModel.DataBean("X6h", 0, 2, 384, 384, 8, "X6h-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1);
    /**
     * 39 arguments: the 34-argument layout, then true, 2.0f, true, 0, 24. EA_LBLU1_WH repeats
     * every value except the strings.
     */
    public PrinterModel.DataBean U1 = new PrinterModel.DataBean("U1", 0, 2, 384, 384, 8, "U1-", true, 200, 10, 10, 180, true, 2, 4, 20000, 20000, 20000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, true, 2.0f, true,0,24);
    public PrinterModel.DataBean EA_LBLU1_WH = new PrinterModel.DataBean("EA-LBLU1-WH", 0, 2, 384, 384, 8, "EA-LBLU1-WH-", true, 200, 10, 10, 180, true, 2, 4, 20000, 20000, 20000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, true, 2.0f, true,0,24);
    /**
     * This 4-type entry passes 864 twice and ends with true, 4.0f, true and a 16-character
     * literal, 38 arguments in all. AiPrintT1 also has 38 but ends in an int, so the two use
     * different constructors.
     */
    public PrinterModel.DataBean D100 = new PrinterModel.DataBean("D100", 0, 4, 864, 864, 8, "D100-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 1, true, 4.0f, true,"1D126D725C933CA5");
    /**
     * The first string is "Mini Printer" and the seventh "CTP500", so the seventh is not derived
     * from the first. The thirty-second value is 25 where every other 34-argument entry passes 40.
     */
    public PrinterModel.DataBean MiniPrinter = new PrinterModel.DataBean("Mini Printer", 0, 2, 384, 384, 8, "CTP500", true, 200, 20, 20, 180, true, 2, 4, 14000, 14000, 14000, 14000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 25, 0.9, 1);
    /**
     * 31 arguments, the _15P3 layout without its final int. This entry passes 1400 in all four
     * repeated slots and a false thirteenth boolean.
     */
    public PrinterModel.DataBean Label_Printer = new PrinterModel.DataBean("Label Printer", 0, 1, 90, 96, 8, "CPLM10", true, 200, 10, 10, 180, false, 2, 4, 1400, 1400, 1400, 1400, true, true, false, true, "1", 40, 1, 1, false, true, 0.5f, true);
    /**
     * 41 arguments, the same types in the same order as fl01. The fourth value, 864, is larger
     * than the fifth, 800, and the twentieth boolean is false. Shipping_Printer2, S600 and KS_1
     * repeat every value except the first and seventh strings, and the two Shipping_Printer fields
     * share even the first.
     */
    public PrinterModel.DataBean Shipping_Printer = new PrinterModel.DataBean("Shipping Printer", 0, 4, 864, 800, 8, "CTP800BD", true, 200, 10, 10, 180, true, 2, 4, 8000, 8000, 8000, 8000, false, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 0, true, 4.0f, true,"1D126D725C933CA5",false,"1",true);
    public PrinterModel.DataBean Shipping_Printer2 = new PrinterModel.DataBean("Shipping Printer", 0, 4, 864, 800, 8, "CTP750BY", true, 200, 10, 10, 180, true, 2, 4, 8000, 8000, 8000, 8000, false, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 0, true, 4.0f, true,"1D126D725C933CA5",false,"1",true);
    /**
     * Identical to PR08 apart from the first and seventh strings, "Professional Printer" and
     * "CTP100LG". The fourteenth value is 5, the highest in that position here.
     */
    public PrinterModel.DataBean Professional_Printer = new PrinterModel.DataBean("Professional Printer", 0, 8, 1600, 1728, 8, "CTP100LG", true, 200, 20, 15, 512, true, 5, 4, 12000, 12000, 12000, 33000, true, true, false, false, "0", 0, true, 30, 7300, 0,true, 32,1,"1");
    public PrinterModel.DataBean PR08 = new PrinterModel.DataBean("PR08", 0, 8, 1600, 1728, 8, "PR08-", true, 200, 20, 15, 512, true, 5, 4, 12000, 12000, 12000, 33000, true, true, false, false, "0", 0, true, 30, 7300, 0,true, 32,1,"1");
    public PrinterModel.DataBean S600 = new PrinterModel.DataBean("S600", 0, 4, 864, 800, 8, "S600-", true, 200, 10, 10, 180, true, 2, 4, 8000, 8000, 8000, 8000, false, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 0, true, 4.0f, true,"1D126D725C933CA5",false,"1",true);
    public PrinterModel.DataBean KS_1 = new PrinterModel.DataBean("KS-1", 0, 4, 864, 800, 8, "KS-1-", true, 200, 10, 10, 180, true, 2, 4, 8000, 8000, 8000, 8000, false, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 0, true, 4.0f, true,"1D126D725C933CA5",false,"1",true);
    /**
     * Uses the D100 layout with 512 as the twelfth value, 7000 three times and 2 as the int after
     * 0.9. DL_X7Pro changes the width-like pair to 1280 and the ninth value to 300.
     */
    public PrinterModel.DataBean DL_X7 = new PrinterModel.DataBean("DL_X7", 0, 4, 864, 864, 8, "DL_X7-", true, 200, 10, 10, 512, true, 2, 4, 7000, 7000, 7000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 2, true,4.0f, true,"163B5376F6CC33CA");
    public PrinterModel.DataBean DL_X7Pro = new PrinterModel.DataBean("DL_X7Pro", 0, 4, 1280, 1280, 8, "DL_X7Pro-", true, 300, 10, 10, 512, true, 2, 4, 7000, 7000, 7000, 8000, true, true, false, true, "1", 40, 1, true, 4715, 4715, 4715, 50, 40, 0.9, 2, true,4.0f, true,"163B5376F6CC33CA");
    /**
     * Passes 8000 in all four early repeated slots, while keeping the 4100 later values of the
     * group around it.
     */
    public PrinterModel.DataBean DL_X2 = new PrinterModel.DataBean("DL_X2", 0, 2, 384, 384, 8, "DL_X2-", true, 200, 10, 10, 180, true, 2, 4, 8000, 8000, 8000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DL_GE225 = new PrinterModel.DataBean("DL_GE225", 0, 2, 384, 384, 8, "DL_GE225-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean DL_X2Pro = new PrinterModel.DataBean("DL_X2Pro", 0, 2, 576, 576, 12, "DL_X2Pro-", true, 300, 10, 10, 280, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean SeznikEcho = new PrinterModel.DataBean("SeznikEcho", 0, 2, 384, 384, 8, "SeznikEcho-", true, 200, 10, 10, 180, true, 2, 4, 5000, 5000, 5000, 8000, true, true, false, true, "1", 40, 1, true, 4100, 4100, 4100, 50, 40, 0.9, 1);
    public PrinterModel.DataBean CameraPrint = new PrinterModel.DataBean("CameraPrint", 1, 2, 384, 384, 8, "CameraPrint-", true, 200, 10, 10, 180, true, 3, 4, 5000, 5000, 5000, 8000, true, true, false, false, "1", 40, 1, true, 2800, 2800, 2800, 50, 40, 0.9, 1, false, 2.0f, true);
    /**
     * Builds a new ArrayList on every call and appends 138 field references in a fixed order, so
     * the result always has size 138 and AiPrintT1 at index 0. The list is new, but its elements
     * are this instance's bean objects, not copies. Editing an element therefore also changes the
     * field and every list returned earlier. A field reassigned before the call is picked up; one
     * set to null is appended as null.
     */
    public ArrayList<PrinterModel.DataBean> getData_jzxx(){
        ArrayList<PrinterModel.DataBean> modelDataBeans = new ArrayList<>();
        // No sort or filter follows, so the order of these add calls is exactly the order callers
        // see.
        modelDataBeans.add(AiPrintT1);
        modelDataBeans.add(AiPrint);
        modelDataBeans.add(A2);
        modelDataBeans.add(A3);
        modelDataBeans.add(PR08);
        modelDataBeans.add(S600);
        modelDataBeans.add(KS_1);
        modelDataBeans.add(AudioPrint);
        modelDataBeans.add(P20max);
        modelDataBeans.add(S5A);
        modelDataBeans.add(S9A);
        modelDataBeans.add(DY33A);
        modelDataBeans.add(WQ02);
        modelDataBeans.add(Professional_Printer);
        modelDataBeans.add(X18);
        modelDataBeans.add(YMS_BT01);
        modelDataBeans.add(WJ_HOT_PRT);
        modelDataBeans.add(RS9000);
        modelDataBeans.add(ML_MP_01);
        modelDataBeans.add(KF_5);
        modelDataBeans.add(D1);
        // fl01 and KF_5 are both added even though they differ only in their strings and one int,
        // so their positions (here and earlier) are the only thing that ranks them.
        modelDataBeans.add(fl01);
        modelDataBeans.add(GW09);
        modelDataBeans.add(PT001);
        modelDataBeans.add(wts07);
        modelDataBeans.add(_15P3);
        modelDataBeans.add(GL_VS9);
        modelDataBeans.add(MPA81);
        modelDataBeans.add(X16);
        modelDataBeans.add(U1);
        modelDataBeans.add(DY03);
        modelDataBeans.add(GW08);
        modelDataBeans.add(GT10);
        modelDataBeans.add(GT09);
        modelDataBeans.add(pr893);
        modelDataBeans.add(ZP802);
        modelDataBeans.add(A41III);
        modelDataBeans.add(A200);
        modelDataBeans.add(x100);
        modelDataBeans.add(IM_04);
        modelDataBeans.add(CP01);
        modelDataBeans.add(JRX01);
        modelDataBeans.add(QDX01);
        modelDataBeans.add(P4);
        modelDataBeans.add(x5HP);
        modelDataBeans.add(x6HP);
        modelDataBeans.add(x7HP);
        modelDataBeans.add(ROSSMANN);
        // Each case pair, such as x5h and x5H, x7h and x7H, x2H and x2h, and X103H and X103h, is
        // added as two entries. Their first strings differ only in the case of the last letter,
        // and their numbers differ.
        modelDataBeans.add(x5h);
        modelDataBeans.add(x5H);
        modelDataBeans.add(x6H);
        modelDataBeans.add(x7h);
        modelDataBeans.add(x7H);
        modelDataBeans.add(x2H);
        modelDataBeans.add(x2h);
        modelDataBeans.add(P7H);
        modelDataBeans.add(P6);
        modelDataBeans.add(x102);
        modelDataBeans.add(SC03H);
        modelDataBeans.add(X103H);
        modelDataBeans.add(X103h);
        modelDataBeans.add(sc03h);
        modelDataBeans.add(sc04h);
        modelDataBeans.add(LGM01);
        modelDataBeans.add(A43);
        modelDataBeans.add(P2);
        modelDataBeans.add(sc05);
        modelDataBeans.add(sc03);
        modelDataBeans.add(sc04);
        modelDataBeans.add(rt034h);
        modelDataBeans.add(UXPORTMIP);
        modelDataBeans.add(ewtto_ET_Z0504);
        modelDataBeans.add(A33);
        modelDataBeans.add(GB03SL);
        modelDataBeans.add(GB03SH);
        modelDataBeans.add(GB03PL);
        modelDataBeans.add(GB03PH);
        modelDataBeans.add(GB02SH);
        modelDataBeans.add(xw001);
        modelDataBeans.add(xw003);
        modelDataBeans.add(jx001);
        modelDataBeans.add(jxm008);
        modelDataBeans.add(m01);
        modelDataBeans.add(gb01);
        modelDataBeans.add(gb02);
        // Of each plain and _n pair, the list takes the _n field, so its tenth value here is 30.
        modelDataBeans.add(gb03_n);
        modelDataBeans.add(CMT_0510);
        modelDataBeans.add(GV_MA211);
        modelDataBeans.add(gb04);
        modelDataBeans.add(gb05);
        modelDataBeans.add(gb06_n);
        modelDataBeans.add(an01);
        modelDataBeans.add(ly01);
        modelDataBeans.add(ly02);
        modelDataBeans.add(ly03);
        modelDataBeans.add(ly05);
        modelDataBeans.add(ai01);
        modelDataBeans.add(ly10);
        modelDataBeans.add(ly11);
        modelDataBeans.add(pr07);

        // Only blank lines separate this run from the entries before it, so it continues the same
        // list without a break in indices.
        modelDataBeans.add(pr02);
        modelDataBeans.add(p10);
        modelDataBeans.add(p1);
        modelDataBeans.add(_58p5);
        modelDataBeans.add(WL01);
        modelDataBeans.add(p5ai);
        // The _n fields added in this run (x5_n, x7_n, s101_n, s102_n, and x6_n below) each carry
        // 30 as the tenth value.
        modelDataBeans.add(x5_n);
        modelDataBeans.add(x7_n);
        modelDataBeans.add(s101_n);
        modelDataBeans.add(s102_n);
        modelDataBeans.add(x1);
        modelDataBeans.add(HD1);
        modelDataBeans.add(x8l);
        modelDataBeans.add(x8w);
        modelDataBeans.add(x8);
        modelDataBeans.add(x9);
        modelDataBeans.add(x6_n);
        modelDataBeans.add(IprintIt_Printer);
        modelDataBeans.add(LP6);
        modelDataBeans.add(s01);
        modelDataBeans.add(pr30);
        modelDataBeans.add(pr35);

        modelDataBeans.add(pr88);
        // pr891 enters the list with pr89's strings and its 33-argument values.
        modelDataBeans.add(pr891);
        modelDataBeans.add(ZP801);
        modelDataBeans.add(ZPA4Z1);
        modelDataBeans.add(A42II);
        modelDataBeans.add(A41II);
        modelDataBeans.add(gt01);
        modelDataBeans.add(gt02);
        modelDataBeans.add(gt03);
        modelDataBeans.add(gt04);
        modelDataBeans.add(gt08);
        modelDataBeans.add(lt01);
        modelDataBeans.add(m2);
        modelDataBeans.add(ZHHC);
        modelDataBeans.add(dy01);

        // p7 is the last element appended, at index 137.
        modelDataBeans.add(p7);

        // The caller receives the only reference to this ArrayList, so adding or removing items in
        // it leaves the fields and later calls unaffected.
        return modelDataBeans;
    }
}
