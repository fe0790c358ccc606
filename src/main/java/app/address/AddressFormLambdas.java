/*
 * Creates thirteen h0.e_2 instances once, when the class is first initialized. Each pairs false
 * and a fixed integer with a shared content object from AddressContent or StringLabelContent. They
 * are published as static final fields, so every screen that reads a field gets the same instance.
 * Referencing this class also initializes those two content classes first.
 */
package app.address;

public abstract class AddressFormLambdas {
    
    public static final h0.e_2 addressTitleLambda;
    
    public static final h0.e_2 confirmDeleteLambda;
    
    public static final h0.e_2 deleteAddressLambda;
    
    public static final h0.e_2 editAddressLambda;
    
    public static final h0.e_2 houseNumberLambda;
    
    public static final h0.e_2 mobileFieldLambda;
    
    public static final h0.e_2 nameFieldLambda;
    
    public static final h0.e_2 receiverLambda;
    
    public static final h0.e_2 regionLambda;
    
    public static final h0.e_2 saveLambda;
    
    public static final h0.e_2 streetFieldLambda;
    
    public static final h0.e_2 streetHintLambda;
    
    public static final h0.e_2 zipLambda;

    static {
        addressTitleLambda = new h0.e_2(false, -136071308, AddressContent.addressTitleContent);
        receiverLambda = new h0.e_2(false, -1384742771, AddressContent.receiverContent);
        regionLambda = new h0.e_2(false, -1100757233, AddressContent.regionContent);
        deleteAddressLambda = new h0.e_2(false, 419234772, StringLabelContent.deleteAddressLabel);
        confirmDeleteLambda = new h0.e_2(false, -1586256107, StringLabelContent.confirmDeleteLabel);
        zipLambda = new h0.e_2(false, 1340053430, AddressContent.zipContent);
        streetHintLambda = new h0.e_2(false, -494375329, AddressContent.streetHintContent);
        houseNumberLambda = new h0.e_2(false, -48838018, AddressContent.houseNumberContent);
        saveLambda = new h0.e_2(false, 651607137, AddressContent.saveContent);
        editAddressLambda = new h0.e_2(false, 1965951676, StringLabelContent.editAddressTitle);
        // nameField is a different StringLabelContent instance from nameLabel in
        // AddressFieldLambdas, but both select branches that pass the same string constant.
        nameFieldLambda = new h0.e_2(false, -475390069, StringLabelContent.nameField);
        mobileFieldLambda = new h0.e_2(false, 1868981300, StringLabelContent.mobileLabel);
        streetFieldLambda = new h0.e_2(false, 980943763, StringLabelContent.streetLabel);
    }
}
