/*
 * Carries the settings for one label print job as a mutable bean: direction, density, tail
 * settings, a copy count, a start and end page, a type, a paper type, two float values, a speed
 * and a grayscale flag. Callers pick one of three constructors that chain into each other: the
 * shortest sets eleven fields, the next adds speed and the longest adds the grayscale flag.
 * Setters can change any field afterwards. No value is checked, so ranges such as startPage not
 * exceeding endPage rest with the caller.
 */
package com.mideno.deliprint.yxq.model.local;

public class LabelPrintPageParams {
    /**
     * Fields have package access, so classes in this package can read and write them without going
     * through the accessors.
     */
    int direction;
    int density;
    int tailDirection;
    int tail;
    int printNUm;
    int startPage;
    int endPage;
    int type;
    int paperType;
    float upDownNum;
    float aboutNum;
    /**
     * Stays at -1 when the eleven-argument constructor is used, because only the longer
     * constructors and setSpeed assign it, so a getSpeed result of -1 means no speed was supplied.
     */
    int speed=-1;

    /**
     * Defaults to false; only the thirteen-argument constructor and the setter change it.
     */
    boolean useGrayScalePrint;

    public float getAboutNum() {
        return aboutNum;
    }

    public int getDensity() {
        return density;
    }

    public int getDirection() {
        return direction;
    }

    public int getEndPage() {
        return endPage;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getPrintNUm() {
        return printNUm;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getTail() {
        return tail;
    }

    public int getTailDirection() {
        return tailDirection;
    }

    public int getType() {
        return type;
    }

    public float getUpDownNum() {
        return upDownNum;
    }

    public boolean isUseGrayScalePrint() {
        return useGrayScalePrint;
    }

    public void setAboutNum(float aboutNum) {
        this.aboutNum = aboutNum;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }


    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPrintNUm(int printNUm) {
        this.printNUm = printNUm;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpDownNum(float upDownNum) {
        this.upDownNum = upDownNum;
    }

    public void setUseGrayScalePrint(boolean useGrayScalePrint) {
        this.useGrayScalePrint = useGrayScalePrint;
    }

    /**
     * Assigns eleven fields and leaves speed at -1 and useGrayScalePrint at false.
     */
    public LabelPrintPageParams(int direction,
                                int density,
                                int tailDirection,
                                int tail,
                                int printNUm,
                                int startPage,
                                int endPage,
                                int type,
                                int paperType,
                                float upDownNum,
                                float aboutNum){
        this.direction = direction;
        this.density = density;
        this.tailDirection = tailDirection;
        this.tail = tail;
        this.printNUm = printNUm;
        this.startPage = startPage;
        this.endPage = endPage;
        this.type = type;
        this.paperType = paperType;
        this.upDownNum = upDownNum;
        this.aboutNum = aboutNum;
    }
    public LabelPrintPageParams(int direction,
                                int density,
                                int tailDirection,
                                int tail,
                                int printNUm,
                                int startPage,
                                int endPage,
                                int type,
                                int paperType,
                                float upDownNum,
                                float aboutNum,int speed){
        // Delegates the shared eleven fields to the base constructor, then overwrites the -1 speed
        // default.
        this(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum);
        this.speed=speed;
    }
    public LabelPrintPageParams(int direction,
                                int density,
                                int tailDirection,
                                int tail,
                                int printNUm,
                                int startPage,
                                int endPage,
                                int type,
                                int paperType,
                                float upDownNum,
                                float aboutNum,
                                int speed,
                                boolean useGrayScalePrint){
        // Chains through the twelve-argument constructor, so speed is set before the grayscale
        // flag; with speed 3 and true as the last two arguments, the object holds speed 3 and
        // useGrayScalePrint true instead of the defaults.
        this(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum,speed);
        this.useGrayScalePrint = useGrayScalePrint;
    }

}
