/*
 * Defers a detail load: invoking it calls loadDetail on the stored PetDetailViewModel with the
 * stored id, and every variant, including unlisted numbers, makes that same call.
 */
package app.adoption;

public final class StringRouteAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final PetDetailViewModel viewModel;

    public final String id;

    /**
     * The id is stored as given, so null or blank values reach loadDetail unchecked.
     */
    public StringRouteAction(PetDetailViewModel viewModel, String id, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.loadDetail(this.id);
                break;
            case 1:
                this.viewModel.loadDetail(this.id);
                break;
            default:
                this.viewModel.loadDetail(this.id);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
