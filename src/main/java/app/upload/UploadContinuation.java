/*
 * Keeps the fields of QiniuUploader.uploadFile that live across suspensions; on resume it stores
 * the result in L$0, sets the sign bit of label and re-enters uploadFile with null for the five
 * ordinary arguments and itself as the continuation.
 */
package app.upload;

import kotlin.jvm.functions.Function2;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public QiniuUploader repository;
    public Object savedObject;
    public Function2 callback;
    public String key;
    public Object L$0;
    public int label;
    public final QiniuUploader owner;
    public String token;
    public String savedString;

    public UploadContinuation(QiniuUploader qiniuUploader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = qiniuUploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFile(null, null, null, null, null, this);
    }
}
