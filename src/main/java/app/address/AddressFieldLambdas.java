/*
 * Builds six ComposableLambdaImpl wrappers once, when the class is initialized. Each wrapper gets
 * a fixed integer key, false, and a shared content object from AddressContent or
 * StringLabelContent. Screens read the static fields, so every use shares one wrapper instance.
 */
package app.address;

public abstract class AddressFieldLambdas {
    
    public static final androidx.compose.runtime.internal.ComposableLambda detailAddressLambda;
    
    public static final androidx.compose.runtime.internal.ComposableLambda logisticsDetailLambda;
    
    public static final androidx.compose.runtime.internal.ComposableLambda nameLambda;
    
    public static final androidx.compose.runtime.internal.ComposableLambda phoneLambda;
    
    public static final androidx.compose.runtime.internal.ComposableLambda saveAddressLambda;
    
    public static final androidx.compose.runtime.internal.ComposableLambda titleLambda;

    static {
        titleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-415682315, false, AddressContent.titleContent);
        logisticsDetailLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1012732686, false, StringLabelContent.logisticsDetailLabel);
        nameLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-962823899, false, StringLabelContent.nameLabel);
        phoneLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(599557148, false, StringLabelContent.phoneLabel);
        detailAddressLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2090125853, false, StringLabelContent.detailAddressLabel);
        saveAddressLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(410846108, false, AddressContent.saveAddressContent);
    }
}
