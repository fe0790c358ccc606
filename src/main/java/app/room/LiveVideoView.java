/*
 * Thin subclass of TXCloudVideoView whose four constructors forward their arguments unchanged to
 * the matching parent constructors.
 */
package app.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveVideoView extends TXCloudVideoView {
	
    public LiveVideoView(Context context) {
        super(context);
    }

    /**
     * Android's layout inflater calls this constructor, so the view can be declared in XML.
     */
    public LiveVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LiveVideoView(Context context, AttributeSet attributeSet, SurfaceView surfaceView) {
        super(context, attributeSet, surfaceView);
    }

    public LiveVideoView(SurfaceView surfaceView) {
        super(surfaceView);
    }

}
