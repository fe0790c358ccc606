package image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.request.target.SizeReadyCallback;

//图片加载目标的接口。可以获取和设置一个请求
public interface ImageTarget extends LifecycleListener {

    //资源就绪时调用
    void onResourceReady(Object resource);
    //请求开始时调用
    void onLoadStarted(Drawable placeholder);
    //请求失败时调用
    void onLoadFailed(Drawable errorDrawable);
    //请求清除时调用
    void onLoadCleared(Drawable placeholder);

    //获取请求
    Request getRequest();

    //设置请求
    void setRequest(Request request);

    //添加尺寸回调
    void addSizeCallback(SizeReadyCallback cb);

    //移除尺寸回调
    void removeSizeCallback(SizeReadyCallback cb);
}
