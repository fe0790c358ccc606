/*
 * Fifteen Compose lambda holders created at class load. Each wraps either a lambda from
 * RecordScreenLambdas.INSTANCE or a HintContent singleton under its own fixed group key, with
 * tracking turned off. FormSectionContent uses style11, style12 and style13 for its symptom,
 * diagnosis and default branches.
 */
package app.pet;

public abstract class OptionStyles {
    /**
     * The integer is the group key Compose gives the lambda; keep each one stable so the
     * composition finds the same group again.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2102741010, false, RecordScreenLambdas.INSTANCE.getIndex());
    public static final androidx.compose.runtime.internal.ComposableLambda style2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1155714556, false, RecordScreenLambdas.INSTANCE.getExceptionRecordHeader());
    public static final androidx.compose.runtime.internal.ComposableLambda style3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(672858181, false, RecordScreenLambdas.INSTANCE.getConfirmButton());
    public static final androidx.compose.runtime.internal.ComposableLambda style4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1202995218, false, RecordScreenLambdas.INSTANCE.getSaveAndContinueButton());
    /**
     * Reading HintContent.nameHint runs HintContent's static block first, so all eight hint
     * instances exist before this holder is built.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(115385400, false, HintContent.nameHint);
    public static final androidx.compose.runtime.internal.ComposableLambda style6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(630682593, false, HintContent.childNameHint);
    public static final androidx.compose.runtime.internal.ComposableLambda style7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1104120900, false, HintContent.weightHint);
    /**
     * style5 to style8 wrap the pet name prompt, the daughter or son example, kg, and the medical
     * history prompt.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style8 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1675160192, false, HintContent.historyHint);
    /**
     * style9 wraps the allergen prompt, HintContent index 0.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style9 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1552256255, false, HintContent.sensitiveHint);
    public static final androidx.compose.runtime.internal.ComposableLambda style10 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1897463849, false, RecordScreenLambdas.INSTANCE.getDeletePetButton());
    /**
     * style11 to style13 wrap the treatment topic, treatment details and doctor's advice prompts,
     * HintContent indices 1 to 3. These are the only hints passed with a colour and a 13 sp unit.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style11 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-146616288, false, HintContent.treatmentHint);
    public static final androidx.compose.runtime.internal.ComposableLambda style12 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(430579425, false, HintContent.detailHint);
    public static final androidx.compose.runtime.internal.ComposableLambda style13 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1007775138, false, HintContent.doctorHint);
    /**
     * style14 and style15 end the list with the lambdas from getTakePhotoButton and
     * getPickPhotoButton.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda style14 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-157302431, false, RecordScreenLambdas.INSTANCE.getTakePhotoButton());
    public static final androidx.compose.runtime.internal.ComposableLambda style15 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1776425854, false, RecordScreenLambdas.INSTANCE.getPickPhotoButton());

}
