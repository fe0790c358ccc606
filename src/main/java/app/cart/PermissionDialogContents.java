/*
 * Creates four shared h0.e_2 values once when the class loads. Each one wraps false, a fixed
 * integer, and one of the singleton content objects from TextButtonLabel or PermissionTextContent.
 * PickerButtonContent passes cameraRationaleDialog as the content argument of c3.h.
 */
package app.cart;

public abstract class PermissionDialogContents {
    public static final h0.e_2 cameraRationaleDialog;
    public static final h0.e_2 storageRationaleDialog;
    public static final h0.e_2 cameraPermissionText;
    public static final h0.e_2 photoRationaleText;

    static {
        TextButtonLabel allowLabel = TextButtonLabel.allowButton;
        cameraRationaleDialog = new h0.e_2(false, 1173189356, allowLabel);
        TextButtonLabel cancelLabel = TextButtonLabel.cancelButton;
        storageRationaleDialog = new h0.e_2(false, 1242837230, cancelLabel);
        PermissionTextContent requestText = PermissionTextContent.permissionRequestText;
        cameraPermissionText = new h0.e_2(false, -2138048397, requestText);
        PermissionTextContent photoText = PermissionTextContent.photoRationaleText;
        photoRationaleText = new h0.e_2(false, -2103224460, photoText);
    }
}
