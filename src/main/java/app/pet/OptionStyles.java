package app.pet;

/**
 * Each wrapper is built once at class load. style5 to style9 and style11 to style13 wrap
 * HintContent instances, so HintContent's static block runs first.
 */
public abstract class OptionStyles {
    public static final h0.e_2 style1 = new h0.e_2(false, 2102741010, RecordScreenLambdas.style1Content);
    public static final h0.e_2 style2 = new h0.e_2(false, -1155714556, RecordScreenLambdas.style2Content);
    public static final h0.e_2 style3 = new h0.e_2(false, 672858181, RecordScreenLambdas.style3Content);
    public static final h0.e_2 style4 = new h0.e_2(false, -1202995218, RecordScreenLambdas.style4Content);
    public static final h0.e_2 style5 = new h0.e_2(false, 115385400, HintContent.nameHint);
    public static final h0.e_2 style6 = new h0.e_2(false, 630682593, HintContent.childNameHint);
    public static final h0.e_2 style7 = new h0.e_2(false, 1104120900, HintContent.weightHint);
    public static final h0.e_2 style8 = new h0.e_2(false, -1675160192, HintContent.historyHint);
    public static final h0.e_2 style9 = new h0.e_2(false, -1552256255, HintContent.sensitiveHint);
    public static final h0.e_2 style10 = new h0.e_2(false, -1897463849, RecordScreenLambdas.style10Content);
    /**
     * style11, style12 and style13 feed the symptom, diagnosis and time fields in
     * FormSectionContent.
     */
    public static final h0.e_2 style11 = new h0.e_2(false, -146616288, HintContent.treatmentHint);
    public static final h0.e_2 style12 = new h0.e_2(false, 430579425, HintContent.detailHint);
    public static final h0.e_2 style13 = new h0.e_2(false, 1007775138, HintContent.doctorHint);
    public static final h0.e_2 style14 = new h0.e_2(false, -157302431, RecordScreenLambdas.style14Content);
    public static final h0.e_2 style15 = new h0.e_2(false, 1776425854, RecordScreenLambdas.style15Content);

}
