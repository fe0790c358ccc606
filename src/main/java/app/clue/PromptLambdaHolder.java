/*
 * Keeps twelve contents as static h0.e_2 fields, each built from false, a distinct int key and a
 * ButtonContents or PromptInputLambda instance, plus one alias field. The fields are created once
 * when the class initializes and are read without an instance.
 */
package app.clue;

public abstract class PromptLambdaHolder {
    public static final h0.e_2 deleteButtonLambda = new h0.e_2(false, -663781620, ButtonContents.deleteButton);
    public static final h0.e_2 cameraButtonLambda = new h0.e_2(false, 958018725, ButtonContents.cameraButton);
    /**
     * hintLambda2 below aliases this object; static fields initialize in textual order, so this
     * declaration must stay above it, or the alias would be null.
     */
    public static final h0.e_2 albumButtonLambda = new h0.e_2(false, -659421725, ButtonContents.albumButton);
    /**
     * The five PromptInputLambda-based fields reuse that class's static instances, so each pairs
     * one key with one text index.
     */
    public static final h0.e_2 imageSourceLambda = new h0.e_2(false, -724700034, PromptInputLambda.imageSourceInput);
    public static final h0.e_2 photoSourceLambda = new h0.e_2(false, 614063389, PromptInputLambda.photoSourceInput);
    public static final h0.e_2 submitButtonLambda = new h0.e_2(false, 85118746, ButtonContents.submitButton);
    public static final h0.e_2 clueRecordTabLambda = new h0.e_2(false, -1234571329, ButtonContents.clueRecordTab);
    public static final h0.e_2 noClueItemLambda = new h0.e_2(false, -1431066341, ButtonContents.noClueItem);
    public static final h0.e_2 venueLambda = new h0.e_2(false, 888141715, PromptInputLambda.venueInput);
    public static final h0.e_2 clueLambda = new h0.e_2(false, -1867429636, PromptInputLambda.clueInput);
    public static final h0.e_2 workIdLambda = new h0.e_2(false, 284226661, PromptInputLambda.workIdInput);
    public static final h0.e_2 pushTitleLambda = new h0.e_2(false, 2023009244, PromptInputLambda.pushTitleInput);
    /** The album button's label as PickerButtonContent's album kind shows it. */
    public static final h0.e_2 hintLambda2 = albumButtonLambda;
}
