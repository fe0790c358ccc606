/*
 * Holds the suspended state of QiniuUploader.fetchUploadToken: on resume it stores the result in
 * L$0, sets the sign bit of label and calls fetchUploadToken again, passing itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final QiniuUploader repository;

    public RepositoryContinuation(QiniuUploader qiniuUploader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = qiniuUploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUploadToken(this);
    }
}
