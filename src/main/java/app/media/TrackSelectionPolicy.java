package app.media;

/**
 * The offline push that goes with a call invitation.
 */
public final class TrackSelectionPolicy {
    public String title;
    public String description;
    public String iosSound;
    public String androidSound;
    public String huaweiCategory;
    public int iosPushType;
}
