package app.address;

public abstract class AddressFieldLambdas {
    
    public static final h0.e_2 detailAddressLambda;
    
    public static final h0.e_2 logisticsDetailLambda;
    
    public static final h0.e_2 nameLambda;
    
    public static final h0.e_2 phoneLambda;
    
    public static final h0.e_2 saveAddressLambda;
    
    public static final h0.e_2 titleLambda;

    static {
        // Each wrapper pairs a fixed integer key with one shared content instance, built once when
        // this class is first loaded.
        titleLambda = new h0.e_2(false, -415682315, AddressContent.titleContent);
        logisticsDetailLambda = new h0.e_2(false, 1012732686, StringLabelContent.logisticsDetailLabel);
        nameLambda = new h0.e_2(false, -962823899, StringLabelContent.nameLabel);
        phoneLambda = new h0.e_2(false, 599557148, StringLabelContent.phoneLabel);
        detailAddressLambda = new h0.e_2(false, 2090125853, StringLabelContent.detailAddressLabel);
        // Fields are assigned in this order, not in declaration order.
        saveAddressLambda = new h0.e_2(false, 410846108, AddressContent.saveAddressContent);
    }
}
