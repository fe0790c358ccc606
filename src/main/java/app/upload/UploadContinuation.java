package app.upload;

import e8.Function2;

public final class UploadContinuation extends V7.ContinuationImpl {
    public QiniuUploader repository;
    public Object savedObject;
    public Function2 callback;
    public String key;
    public Object L$0;
    public int label;
    public final QiniuUploader owner;
    public String token;
    public String savedString;

    public UploadContinuation(QiniuUploader qiniuUploader, T7.Continuation continuation) {
        super(continuation);
        this.owner = qiniuUploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        // Every argument is null; the state for the resumed call is held in this object's saved
        // fields.
        return this.owner.uploadFile(null, null, null, null, null, this);
    }
}
