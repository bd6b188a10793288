/*
 * Describes printer models as settings records and offers a few static lookups over model names.
 * DataBean carries one model's settings: paper and print widths, dpi, speeds, energy values, MTU,
 * and flags for label, gray, tattoo and other features. Its many overloaded constructors all fill
 * one shared core of fields, and each then sets a different optional group, leaving every other
 * field at its declared initializer. PrinterModel itself only wraps a mutable list of beans, and
 * its static helpers read no instance state. Two DataBean methods derive values rather than return
 * fields: getEneragy maps a level to one of three energies, and getLabelDeviceSize(int) reduces
 * the stored label size, the size field and a level to either 0.5f or 2f.
 */
package com.ixreno.bean;

import com.ixreno.utils.PrintModelUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one list of model beans in data. The static helpers beside it can be called without an
 * instance, and none of them reads or changes that list.
 */
public class PrinterModel {

    /**
     * Starts as an empty list, so getData returns a non-null list until setData is given null.
     * setData swaps the reference rather than copying entries into this list.
     */
    private ArrayList<DataBean> data =new ArrayList<>();


    /**
     * Returns true when the name is not excluded by prefix and matches at least one listed
     * pattern. Matching is case sensitive: "ly" does not match "LY". Traces: "PR88A" starts with
     * "PR88" and returns false although it contains "PR"; "APR1" returns true through
     * contains("PR"); "P10" returns true, but "P10A" returns false because it is not exactly "P10"
     * and holds none of the substrings. A null name throws NullPointerException at the first
     * startsWith call.
     */
    public static boolean canSettingCon(String aName)
    {
        // The exclusion has to run before the inclusion tests. Without it, "PR88" names would pass
        // through contains("PR"), and an "X8" name such as "X8X5" would pass through
        // contains("X5").
        if (aName.startsWith("PR88") || aName.startsWith("X8"))
            return false;

        // One match is enough. "P10", "58P5" and "S101" must equal the whole name, while "LY",
        // "GB", "GT", "PR" and "X5" may appear anywhere in it, so "AX51" passes through "X5".
        return aName.contains("LY") || aName.contains("GB")
                || aName.contains("GT") || "P10".equals(aName)
                || aName.contains("PR")
                || "58P5".equals(aName)
                || aName.contains("X5")
                || "S101".equals(aName);
    }

    /**
     * Builds a new PrintModelUtils on every call and returns its getData_jzxx list as is. Nothing
     * here caches or copies the returned list.
     */
    public static ArrayList<DataBean> getDefaultModel(){

        PrintModelUtils utils=new PrintModelUtils();
        return utils.getData_jzxx();
    }
    /**
     * Builds a new 14-entry list on each call, so one caller can modify its list without touching
     * another caller's. The values come in equal pairs, giving seven distinct levels that rise
     * from 5000 to 20000. Index n holds the value of pair n/2: index 9 belongs to pair 4 and reads
     * 15000, and indexes 12 and 13 both read 20000.
     */
    public static ArrayList<Integer> getLYEneragyList(){
        ArrayList<Integer> list=new ArrayList<>();
        // Entries 0 and 1 form the lowest pair, and every later pair is larger, so the list is
        // sorted ascending and its first and last entries are the minimum and maximum.
        list.add(5000);
        list.add(5000);
        list.add(7000);
        list.add(7000);
        list.add(9500);
        list.add(9500);
        list.add(12000);
        list.add(12000);
        list.add(15000);
        list.add(15000);
        list.add(18000);
        list.add(18000);
        list.add(20000);
        list.add(20000);

        // The last valid index is 13. Any index below 0 or above 13 makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return list;
    }
    /**
     * Returns a new DataBean with fixed settings, built through the 26-argument core constructor.
     * Fields that constructor does not set keep their initializers, so the result also has
     * addMorPix true, addMorePixNum -1, grayImageSpeed 40, grayScale 1.0, empty d1key and
     * lzoVersion, and every other optional flag false.
     */
    public static DataBean getModel(String model)
    {
        // By position: modelNo "", model 0, size 0, paperSize and printSize 384, oneLength 8,
        // headName "", devdpi 200, imgPrintSpeed and textPrintSpeed 45, imgMTU 0, newCompress
        // true, paperNum and interval 2, all four energies 0, and labelValue "0". With the
        // energies at 0, getEneragy returns 0 for every level. With size 0 and labelDeviceSize 0,
        // getLabelDeviceSize(10) gives 0.5f and getLabelDeviceSize(20) gives 2f.
        return new DataBean("",0,0,384,384,8,"",
                false,200,45,45,0,true,2,2,0,0,0,0,false,false,false,false,"0",0,0);
    }
    /**
     * Returns the live list, not a copy, so adding or removing beans through it changes this
     * model's data.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Null is accepted, and getData then returns null.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }


    /**
     * Holds one printer model's settings and implements Serializable, so a whole bean can go
     * through Java serialization. Every constructor assigns the same 26 core fields, modelNo
     * through detectionValue, and then one optional group. Fields outside that group keep their
     * declared initializers, not values from any other constructor. Setters let every field change
     * later, and they store values unchecked.
     */
    public static class DataBean implements Serializable{

        /**
         * These core fields have no initializers, so the constructor arguments are their first
         * values; a null modelNo, headName or labelValue passed in stays null.
         */
        private String modelNo;
        /**
         * size is also read by getLabelDeviceSize(int): any value of 2 or more forces a 2f result,
         * unless labelDeviceSize is exactly 0.5f.
         */
        private int model,size,paperSize,printSize;
        private String headName;
        private boolean canChangeMTU;
        private int devdpi,textEneragy;
        /**
         * The declaration order here differs from the constructor order. Every constructor takes
         * devdpi, then imgPrintSpeed, then textPrintSpeed, then imgMTU, so callers must follow the
         * parameter list, not this field list.
         */
        private int textPrintSpeed,imgMTU;
        private int  imgPrintSpeed;
        private boolean newCompress,hasId,useSPP,newFormat;
        /**
         * thinEneragy, moderationEneragy and deepenEneragy are the three values getEneragy chooses
         * from. moderationEneragy also answers every level other than 2 and 5.
         */
        private int paperNum,interval,thinEneragy,moderationEneragy,deepenEneragy;
        private String labelValue;
        private boolean  canPrintLabel;
        /**
         * detectionValue is a core field, but its argument position moves between constructors. In
         * the tattoo forms it comes after the tattoo arguments, while in the others it directly
         * follows backPaperNum.
         */
        private int oneLength,backPaperNum,detectionValue;


        private boolean grayPrint=false;//是否支持灰度
        /**
         * The gray energies mirror the three plain energies, but getEneragy does not read them.
         * They stay 0 unless a constructor with the grayPrint group or a setter writes them.
         */
        private int grayThinEneragy=0;
        private int grayModerationEneragy=0;
        private int grayDeepenEneragy=0;
        /**
         * slowInterval is set only by the grayPrint-group constructors and setSlowInterval;
         * otherwise it stays 0.
         */
        private int slowInterval=0;
        /**
         * Defaults to 40, so a bean built without the grayPrint group still reports 40 from
         * getGrayImageSpeed, not 0.
         */
        private int grayImageSpeed=40;
        /**
         * Defaults to 1, so a bean built without the grayPrint group reports a scale of 1.0 rather
         * than 0.0.
         */
        private double grayScale=1;
        private int showElectricityModel=0;//是否显示电量

        /**
         * Defaults to true. Constructors without an addMorPix parameter leave it true, and the
         * 27-argument form that ends in showElectricityModel also writes true explicitly, so no
         * constructor of that kind can produce false.
         */
        private boolean addMorPix=true;

        private boolean  A4XII=false;
        private boolean  tattooPaper=false;
        private int tattooSpeed=0;
        private int tattooEnergy=0;
        /**
         * Defaults to -1. Only the four constructors that take addMorePixNum, and
         * setAddMorePixNum, change it, so most beans report -1 rather than 0.
         */
        private int addMorePixNum=-1;
        /**
         * d1key defaults to the empty string rather than null, as lzoVersion does below. Beans
         * built without these arguments return "" from getD1key and getLzoVersion.
         */
        private String  d1key="";
        /**
         * useNewActivation is set only by the four constructors that take it, the 36-, 37- (two
         * forms) and 41-argument gray-group ones, and by its setter.
         */
        private boolean  useNewActivation=false;
        private String  lzoVersion="";
        private boolean labelDevice=false;
        /**
         * getLabelDeviceSize(int) compares this value by exact float equality against 0.5f and 0f.
         * Any other value, such as 0.49f or 1f, always yields 2f there.
         */
        private float labelDeviceSize=0;
        private boolean autoLabelCheck=false;
        /**
         * corePrint is set by one constructor only, the 41-argument form, and by setCorePrint;
         * every other bean holds false.
         */
        private boolean corePrint=false;
        /**
         * labelUpPaperNum is set only by the three constructors whose label group ends with it,
         * the 32-, 38- and 39-argument forms, and stays 0 otherwise.
         */
        private int labelUpPaperNum=0;
        /**
         * leftMargin has exactly one constructor that sets it, the 39-argument form; all others
         * leave it at 0.
         */
        private int leftMargin=0;
        /**
         * newConnectWifiModel is set only by two gray-group constructors, the 35- and 36-argument
         * forms that take it, and otherwise stays 0.
         */
        private int newConnectWifiModel=0;
        /**
         * Core-only form with 26 arguments. Every optional field keeps its initializer: gray
         * energies 0, grayImageSpeed 40, grayScale 1, addMorPix true, addMorePixNum -1, empty
         * d1key and lzoVersion, and the remaining flags false. getModel builds its bean through
         * this form.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP,boolean newFormat,boolean canPrintLabel,String labelValue,int backPaperNum,int detectionValue) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;

        }
        /**
         * Core plus d1key, 27 arguments. It has the same arity as the showElectricityModel form
         * and is chosen over it only because the last argument is a String, not an int.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP,boolean newFormat,boolean canPrintLabel,String labelValue,int backPaperNum,int detectionValue,String  d1key) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.d1key=d1key;

        }

        /**
         * Core plus tattooPaper, tattooEnergy and addMorPix, 29 arguments. tattooSpeed stays 0
         * here, and detectionValue comes after tattooEnergy, so swapping those two ints compiles
         * but stores each in the wrong field.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP,boolean newFormat,boolean canPrintLabel,String labelValue,int backPaperNum,boolean tattooPaper,int tattooEnergy,int detectionValue,boolean addMorPix) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooEnergy=tattooEnergy;

        }

        /**
         * Same as the 29-argument tattoo form plus a trailing d1key, 30 arguments. tattooSpeed is
         * still not set and stays 0.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP,boolean newFormat,boolean canPrintLabel,String labelValue,int backPaperNum,boolean tattooPaper,int tattooEnergy,int detectionValue,boolean addMorPix,String d1key) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooEnergy=tattooEnergy;
            this.d1key=d1key;
        }

        /**
         * Core plus tattooPaper, tattooSpeed, tattooEnergy and addMorPix, 30 arguments. It differs
         * from the 29-argument tattoo form by the inserted tattooSpeed, so adding a speed to a
         * call shifts tattooEnergy and detectionValue one place to the right.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, boolean tattooPaper, int tattooSpeed, int tattooEnergy, int detectionValue, boolean addMorPix) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooSpeed=tattooSpeed;
            this.tattooEnergy=tattooEnergy;
        }

        /**
         * The 30-argument tattoo-speed form plus a trailing lzoVersion, 31 arguments. It sets
         * tattooEnergy before tattooSpeed, which has no effect because each assignment is
         * independent.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, boolean tattooPaper, int tattooSpeed, int tattooEnergy, int detectionValue, boolean addMorPix, String lzoVersion) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooEnergy=tattooEnergy;
            this.tattooSpeed=tattooSpeed;
            this.lzoVersion=lzoVersion;
        }


        /**
         * Same leading arguments as the tattoo-speed form, but the last one is an int
         * showElectricityModel instead of a boolean addMorPix. The type of that final argument
         * alone picks between the two, and here addMorPix stays at its true default.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum,  boolean tattooPaper, int tattooSpeed, int tattooEnergy, int detectionValue, int showElectricityModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.showElectricityModel=showElectricityModel;
            this.tattooPaper=tattooPaper;
            this.tattooEnergy=tattooEnergy;
            this.tattooSpeed=tattooSpeed;
        }
        /**
         * Core plus tattooPaper, tattooEnergy, addMorPix, addMorePixNum and showElectricityModel,
         * 31 arguments. There is no tattooSpeed, so it stays 0; the last two are both ints, so
         * their order must match exactly.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, boolean tattooPaper, int tattooEnergy, int detectionValue, boolean addMorPix,int addMorePixNum,int showElectricityModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooEnergy=tattooEnergy;
            this.addMorePixNum=addMorePixNum;
            this.showElectricityModel=showElectricityModel;
        }
        /**
         * The 31-argument form with tattooSpeed inserted after tattooPaper, 32 arguments. It is
         * the smallest constructor that sets tattooSpeed, tattooEnergy, addMorePixNum and
         * showElectricityModel together.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, boolean tattooPaper, int tattooSpeed, int tattooEnergy, int detectionValue, boolean addMorPix,int addMorePixNum,int showElectricityModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooSpeed=tattooSpeed;
            this.tattooEnergy=tattooEnergy;
            this.addMorePixNum=addMorePixNum;
            this.showElectricityModel=showElectricityModel;
        }
        /**
         * The 32-argument form plus a trailing lzoVersion, 33 arguments. It is the widest tattoo
         * constructor, and it leaves the gray, label and d1key fields at their initializers.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, boolean tattooPaper, int tattooSpeed, int tattooEnergy, int detectionValue, boolean addMorPix,int addMorePixNum,int showElectricityModel,String lzoVersion) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.tattooPaper=tattooPaper;
            this.tattooSpeed=tattooSpeed;
            this.tattooEnergy=tattooEnergy;
            this.addMorePixNum=addMorePixNum;
            this.showElectricityModel=showElectricityModel;
            this.lzoVersion=lzoVersion;
        }

        /**
         * Core plus addMorPix and a4XII, 28 arguments. The final a4XII argument lands in the
         * upper-case A4XII field that isA4XII reads.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue,boolean addMorPix,boolean a4XII) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.A4XII=a4XII;
        }

        /**
         * Core plus tattooPaper, addMorPix and a4XII, 29 arguments. tattooPaper comes before
         * detectionValue, while tattooSpeed and tattooEnergy stay 0, so this form marks tattoo
         * paper without tattoo settings.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed,
                        int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy,
                        int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP,
                        boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum,
                        boolean tattooPaper, int detectionValue, boolean addMorPix, boolean a4XII) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.A4XII=a4XII;
            this.tattooPaper=tattooPaper;
        }
        /**
         * Core plus showElectricityModel, 27 arguments. It writes addMorPix as true, which equals
         * the field default, so beans from this form cannot have addMorPix false unless
         * setAddMorPix is called later.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum,int detectionValue,int showElectricityModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=true;
            this.showElectricityModel=showElectricityModel;
        }
        /**
         * Core plus showElectricityModel, addMorPix, addMorePixNum and lzoVersion, 30 arguments.
         * Here showElectricityModel comes before addMorPix, the reverse of the 31-argument tattoo
         * form, so reused argument lists must be reordered.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue,int showElectricityModel,boolean addMorPix,int addMorePixNum, String lzoVersion) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.showElectricityModel=showElectricityModel;
            this.addMorePixNum=addMorePixNum;
            this.lzoVersion=lzoVersion;
        }
        /**
         * Core plus the gray group (grayPrint, the three gray energies, slowInterval,
         * grayImageSpeed, grayScale) and showElectricityModel, 34 arguments. Every later gray form
         * starts with these same 34 parameters. An int passed for grayScale widens to double, so 1
         * becomes 1.0.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
        }
        /**
         * The 34-argument gray form plus newConnectWifiModel, 35 arguments. It has the same arity
         * as the gray form ending in d1key and is told apart only by int versus String in the last
         * place.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, int newConnectWifiModel) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.newConnectWifiModel=newConnectWifiModel;
        }
        /**
         * The 34-argument gray form plus labelDevice, labelDeviceSize and autoLabelCheck, 37
         * arguments. labelDeviceSize is a float, so a double literal such as 0.5 needs the f
         * suffix, and only 0.5f or 0f take special branches in getLabelDeviceSize(int).
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
        }
        /**
         * The 37-argument label form plus labelUpPaperNum, 38 arguments. It has the same arity as
         * the label form ending in d1key, and the last argument's type, int or String, selects
         * between them.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck, int labelUpPaperNum) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
            this.labelUpPaperNum=labelUpPaperNum;
        }
        /**
         * The 37-argument label form plus d1key, 38 arguments. labelUpPaperNum is not taken, so it
         * stays 0.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck, String d1key) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
            this.d1key=d1key;
        }
        /**
         * The 38-argument d1key label form plus useNewActivation, lzoVersion and corePrint, 41
         * arguments. It is the only constructor that sets corePrint, and it leaves
         * labelUpPaperNum, leftMargin and newConnectWifiModel at 0.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck, String d1key, boolean useNewActivation, String lzoVersion, boolean corePrint) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
            this.d1key=d1key;
            this.useNewActivation=useNewActivation;
            this.lzoVersion=lzoVersion;
            this.corePrint=corePrint;
        }
        /**
         * The 34-argument gray form plus d1key, 35 arguments. It has no label group, so
         * labelDevice and autoLabelCheck stay false and labelDeviceSize stays 0.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, String d1key) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.d1key=d1key;
        }
        /**
         * The 34-argument gray form plus newConnectWifiModel and then d1key, 36 arguments. Its
         * arity matches the form ending in useNewActivation, and the two are told apart by the
         * final String versus boolean.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, int newConnectWifiModel, String d1key) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.newConnectWifiModel=newConnectWifiModel;
            this.d1key=d1key;
        }
        /**
         * The 34-argument gray form plus d1key and useNewActivation, 36 arguments. lzoVersion
         * stays empty unless the 37-argument form below is used.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, String d1key, boolean useNewActivation) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.d1key=d1key;
            this.useNewActivation=useNewActivation;
        }
        /**
         * The 36-argument activation form plus lzoVersion, 37 arguments. Three constructors share
         * this arity, and the types of the last three arguments decide which one a call reaches.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, String d1key, boolean useNewActivation, String lzoVersion) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.d1key=d1key;
            this.useNewActivation=useNewActivation;
            this.lzoVersion=lzoVersion;
        }
        /**
         * The 36-argument activation form plus addMorPix, 37 arguments. It is one of the few gray
         * constructors that can set addMorPix to false; the other gray constructors leave it true.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, String d1key, boolean useNewActivation, boolean addMorPix) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.d1key=d1key;
            this.useNewActivation=useNewActivation;
            this.addMorPix=addMorPix;
        }
        /**
         * Core plus showElectricityModel, addMorPix and the label group, 31 arguments, with no
         * gray group. Such beans keep grayImageSpeed 40 and grayScale 1 while still carrying label
         * settings.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, int showElectricityModel, boolean addMorPix, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
        }
        /**
         * The 31-argument non-gray label form plus labelUpPaperNum, 32 arguments.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, int showElectricityModel, boolean addMorPix, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck, int labelUpPaperNum) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.addMorPix=addMorPix;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
            this.labelUpPaperNum=labelUpPaperNum;
        }
        /**
         * The 38-argument gray label form that ends in labelUpPaperNum, plus leftMargin, 39
         * arguments. It is the only constructor that sets leftMargin.
         */
        public DataBean(String modelNo, int model, int size, int paperSize, int printSize, int oneLength, String headName, boolean canChangeMTU, int devdpi, int imgPrintSpeed, int textPrintSpeed, int imgMTU, boolean newCompress, int paperNum, int interval, int thinEneragy, int moderationEneragy, int deepenEneragy, int textEneragy, boolean hasId, boolean useSPP, boolean newFormat, boolean canPrintLabel, String labelValue, int backPaperNum, int detectionValue, boolean grayPrint, int grayThinEneragy, int grayModerationEneragy, int grayDeepenEneragy, int slowInterval, int grayImageSpeed, double grayScale, int showElectricityModel, boolean labelDevice, float labelDeviceSize, boolean autoLabelCheck, int labelUpPaperNum, int leftMargin) {
            this.modelNo = modelNo;
            this.model = model;
            this.size = size;
            this.paperSize = paperSize;
            this.printSize = printSize;
            this.oneLength = oneLength;
            this.headName = headName;
            this.canChangeMTU = canChangeMTU;
            this.devdpi = devdpi;
            this.imgPrintSpeed = imgPrintSpeed;
            this.textPrintSpeed = textPrintSpeed;
            this.imgMTU = imgMTU;
            this.newCompress = newCompress;
            this.paperNum = paperNum;
            this.interval = interval;
            this.thinEneragy = thinEneragy;
            this.moderationEneragy = moderationEneragy;
            this.deepenEneragy = deepenEneragy;
            this.textEneragy = textEneragy;
            this.hasId = hasId;
            this.useSPP=useSPP;
            this.newFormat=newFormat;
            this.canPrintLabel=canPrintLabel;
            this.labelValue=labelValue;
            this.backPaperNum=backPaperNum;
            this.detectionValue=detectionValue;
            this.grayPrint=grayPrint;
            this.grayThinEneragy=grayThinEneragy;
            this.grayModerationEneragy=grayModerationEneragy;
            this.grayDeepenEneragy=grayDeepenEneragy;
            this.slowInterval=slowInterval;
            this.grayImageSpeed=grayImageSpeed;
            this.grayScale=grayScale;
            this.showElectricityModel=showElectricityModel;
            this.labelDevice=labelDevice;
            this.labelDeviceSize=labelDeviceSize;
            this.autoLabelCheck=autoLabelCheck;
            this.labelUpPaperNum=labelUpPaperNum;
            this.leftMargin=leftMargin;
        }
        /**
         * Returns -1 when no constructor or setter supplied a count, since that is the field's
         * initializer.
         */
        public int getAddMorePixNum() {
            return addMorePixNum;
        }

        public int getBackPaperNum() {
            return backPaperNum;
        }

        public boolean isCanChangeMTU() {
            return canChangeMTU;
        }

        public boolean isCanPrintLabel() {
            return canPrintLabel;
        }
        /**
         * Returns "" for beans built without a d1key argument, and null only if null was passed in
         * or set.
         */
        public String getD1key() {
            return d1key;
        }

        public int getDeepenEneragy() {
            return deepenEneragy;
        }

        public int getDetectionValue() {
            return detectionValue;
        }

        public int getDevdpi() {
            return devdpi;
        }

        /**
         * Maps a level to one of the three core energies: 2 gives thinEneragy, 3 gives
         * moderationEneragy and 5 gives deepenEneragy. Every other value, including 0, 1, 4 and
         * negatives, falls back to moderationEneragy. For example, aLevel 4 matches none of the
         * three tests and returns moderationEneragy. The gray energies are never consulted here.
         */
        public int getEneragy(int aLevel)
        {
            // The tests are mutually exclusive, so their order does not change the result; only
            // the final else decides the fallback value.
            if (aLevel==2)
                return getThinEneragy();
            else if (aLevel==3)
                return getModerationEneragy();
            else if (aLevel==5)
                return getDeepenEneragy();
            else
                return getModerationEneragy();
        }

        public int getGrayDeepenEneragy() {
            return grayDeepenEneragy;
        }

        /**
         * Reports 40 for beans built without the gray group, because that is the field's
         * initializer.
         */
        public int getGrayImageSpeed() {
            return grayImageSpeed;
        }

        public int getGrayModerationEneragy() {
            return grayModerationEneragy;
        }

        /**
         * Reports 1.0 for beans built without the gray group.
         */
        public double getGrayScale() {
            return grayScale;
        }

        public int getGrayThinEneragy() {
            return grayThinEneragy;
        }

        public String getHeadName() {
            return headName;
        }

        public int getImgMTU() {
            return imgMTU;
        }

        public int getImgPrintSpeed() {
            return imgPrintSpeed;
        }

        public int getInterval() {
            return interval;
        }
        /**
         * Always returns 0.5f or 2f, never the stored size itself. Checks run in order: a stored
         * 0.5f wins outright; otherwise a size of 2 or more gives 2f; otherwise a level of 15 or
         * less with a stored 0f gives 0.5f, and everything else gives 2f. Traces: stored 0.5f with
         * size 3 gives 0.5f; stored 0f, size 1, level 10 gives 0.5f; the same bean at level 16
         * gives 2f; stored 1f, size 0, level 5 gives 2f.
         */
        public float getLabelDeviceSize(int aLevel) {
            try {
                // This comes first so a bean explicitly set to 0.5f keeps 0.5f even when size is 2
                // or more or the level exceeds 15.
                if (0.5f==labelDeviceSize )
                    return 0.5f ;
                // getSize reads size directly, so a bean with size 2 and stored 0f returns 2f at
                // every level.
                if ( getSize()>=2)
                    return 2f ;
                // The boundary is inclusive: level 15 yields 0.5f and level 16 yields 2f, provided
                // the stored size is exactly 0f.
                if (aLevel<=15   && 0f==labelDeviceSize ) {

                    return 0.5f;
                }else {
                    return 2f;
                }
            } catch (Exception e) {
                // Any exception is printed to standard error and answered with 2f, the same value
                // as the general case.
                e.printStackTrace();
                return 2f;
            }
        }
        /**
         * Returns the raw stored value, which may be any float, unlike the level-based overload
         * that returns only 0.5f or 2f.
         */
        public float getLabelDeviceSize() {
            return labelDeviceSize;
        }

        public int getLabelUpPaperNum() {
            return labelUpPaperNum;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public int getLeftMargin() {
            return leftMargin;
        }

        /**
         * Returns "" for beans built without an lzoVersion argument.
         */
        public String getLzoVersion() {
            return lzoVersion;
        }

        public int getModel() {
            return model;
        }

        public String getModelNo() {
            return modelNo;
        }

        /**
         * getEneragy also returns this value for every level other than 2 and 5.
         */
        public int getModerationEneragy() {
            return moderationEneragy;
        }

        /**
         * Stays 0 unless one of the two constructors that take it, or its setter, wrote a value.
         */
        public int getNewConnectWifiModel() {
            return newConnectWifiModel ;
        }

        public int getOneLength() {
            return oneLength;
        }

        public int getPaperNum() {
            return paperNum;
        }

        public int getPaperSize() {
            return paperSize;
        }

        public int getPrintSize() {
            return printSize;
        }

        public int getShowElectricityModel() {
            return showElectricityModel;
        }

        /**
         * getLabelDeviceSize(int) also reads this through the getter; values of 2 or more make
         * that method return 2f unless the stored label size is 0.5f.
         */
        public int getSize() {
            return size;
        }

        public int getSlowInterval() {
            return slowInterval;
        }

        public int getTattooEnergy() {
            return tattooEnergy;
        }

        public int getTattooSpeed() {
            return tattooSpeed;
        }

        public int getTextEneragy() {
            return textEneragy;
        }

        public int getTextPrintSpeed() {
            return textPrintSpeed;
        }

        public int getThinEneragy() {
            return thinEneragy;
        }

        public boolean isA4XII() {
            return A4XII;
        }

        /**
         * True by default; only constructors that take addMorPix, or setAddMorPix, can make it
         * false.
         */
        public boolean isAddMorPix() {
            return addMorPix;
        }

        public boolean isAutoLabelCheck() {
            return autoLabelCheck;
        }

        /**
         * True only when the 41-argument constructor or setCorePrint supplied it.
         */
        public boolean isCorePrint() {
            return corePrint;
        }

        public boolean isGrayPrint() {
            return grayPrint;
        }

        public boolean isHasId() {
            return hasId;
        }

        public boolean isLabelDevice() {
            return labelDevice;
        }

        public boolean isNewCompress() {
            return newCompress;
        }

        public boolean isNewFormat() {
            return newFormat;
        }

        public boolean isTattooPaper() {
            return tattooPaper;
        }

        public boolean isUseNewActivation() {
            return useNewActivation;
        }

        public boolean isUseSPP() {
            return useSPP;
        }

        public void setA4XII(boolean a4XII) {
            this.A4XII = a4XII;
        }


        public void setAddMorPix(boolean addMorPix) {
            this.addMorPix = addMorPix;
        }
        /**
         * Replaces the -1 initializer. Any int is stored unchecked, including -1 itself.
         */
        public void setAddMorePixNum(int addMorePixNum) {
            this.addMorePixNum = addMorePixNum;
        }


        public void setAutoLabelCheck(boolean autoLabelCheck) {
            this.autoLabelCheck = autoLabelCheck;
        }
        public void setBackPaperNum(int backPaperNum) {
            this.backPaperNum = backPaperNum;
        }

        public void setCanChangeMTU(boolean canChangeMTU) {
            this.canChangeMTU = canChangeMTU;
        }
        public void setCanPrintLabel(boolean canPrintLabel) {
            this.canPrintLabel = canPrintLabel;
        }
        public void setCorePrint(boolean corePrint) {
            this.corePrint = corePrint;
        }
        /**
         * Accepts null, after which getD1key returns null instead of the "" initializer.
         */
        public void setD1key(String d1key) {
            this.d1key = d1key;
        }

        /**
         * Changes what getEneragy returns for level 5.
         */
        public void setDeepenEneragy(int deepenEneragy) {
            this.deepenEneragy = deepenEneragy;
        }
        public void setDetectionValue(int detectionValue) {
            this.detectionValue = detectionValue;
        }
        public void setDevdpi(int devdpi) {
            this.devdpi = devdpi;
        }

        public void setGrayDeepenEneragy(int grayDeepenEneragy) {
            this.grayDeepenEneragy = grayDeepenEneragy;
        }

        public void setGrayImageSpeed(int grayImageSpeed) {
            this.grayImageSpeed = grayImageSpeed;
        }

        public void setGrayModerationEneragy(int grayModerationEneragy) {
            this.grayModerationEneragy = grayModerationEneragy;
        }

        public void setGrayPrint(boolean grayPrint) {
            this.grayPrint = grayPrint;
        }

        /**
         * Stored as given; no clamping is applied to the value.
         */
        public void setGrayScale(double grayScale) {
            this.grayScale = grayScale;
        }

        public void setGrayThinEneragy(int grayThinEneragy) {
            this.grayThinEneragy = grayThinEneragy;
        }

        public void setHasId(boolean hasId) {
            this.hasId = hasId;
        }



        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public void setImgMTU(int imgMTU) {
            this.imgMTU = imgMTU;
        }

        public void setImgPrintSpeed(int imgPrintSpeed) {
            this.imgPrintSpeed = imgPrintSpeed;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setLabelDevice(boolean labelDevice) {
            this.labelDevice = labelDevice;
        }

        /**
         * Only 0.5f and 0f change the result of getLabelDeviceSize(int). Setting any other value
         * makes that method answer 2f at every level.
         */
        public void setLabelDeviceSize(float labelDeviceSize) {
            this.labelDeviceSize = labelDeviceSize;
        }

        public void setLabelUpPaperNum(int labelUpPaperNum) {
            this.labelUpPaperNum = labelUpPaperNum;
        }
        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public void setLzoVersion(String lzoVersion) {
            this.lzoVersion = lzoVersion;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        /**
         * Changes what getEneragy returns for level 3 and for every level other than 2 and 5.
         */
        public void setModerationEneragy(int moderationEneragy) {
            this.moderationEneragy = moderationEneragy;
        }

        public void setNewCompress(boolean newCompress) {
            this.newCompress = newCompress;
        }

        public void setNewConnectWifiModel(int newConnectWifiModel) {
            this.newConnectWifiModel = newConnectWifiModel;
        }

        public void setNewFormat(boolean newFormat) {
            this.newFormat = newFormat;
        }

        public void setOneLength(int oneLength) {
            this.oneLength = oneLength;
        }

        public void setPaperNum(int paperNum) {
            this.paperNum = paperNum;
        }

        public void setPaperSize(int paperSize) {
            this.paperSize = paperSize;
        }

        public void setPrintSize(int printSize) {
            this.printSize = printSize;
        }

        public void setShowElectricityModel(int showElectricityModel) {
            this.showElectricityModel = showElectricityModel;
        }

        /**
         * Values of 2 or more make getLabelDeviceSize(int) return 2f, unless the stored label size
         * is exactly 0.5f.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public void setSlowInterval(int slowInterval) {
            this.slowInterval = slowInterval;
        }

        public void setTattooEnergy(int tattooEnergy) {
            this.tattooEnergy = tattooEnergy;
        }

        public void setTattooPaper(boolean tattooPaper) {
            this.tattooPaper = tattooPaper;
        }

        public void setTattooSpeed(int tattooSpeed) {
            this.tattooSpeed = tattooSpeed;
        }

        public void setTextEneragy(int textEneragy) {
            this.textEneragy = textEneragy;
        }

        public void setTextPrintSpeed(int textPrintSpeed) {
            this.textPrintSpeed = textPrintSpeed;
        }

        /**
         * Changes what getEneragy returns for level 2 only.
         */
        public void setThinEneragy(int thinEneragy) {
            this.thinEneragy = thinEneragy;
        }

        /**
         * This setter and the four constructors that take the flag are the only code that changes
         * useNewActivation from false.
         */
        public void setUseNewActivation(boolean useNewActivation) {
            this.useNewActivation = useNewActivation;
        }

        public void setUseSPP(boolean useSPP) {
            this.useSPP = useSPP;
        }

    }
}
