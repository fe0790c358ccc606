/*
 * Coroutine body that copies a profile JsonObject into the editable form states the first time a
 * profile is present. When profileState is non-null and loadedFlag is still false, it sets the
 * flag and writes nine profile fields into their states. Runs that find no profile, or find the
 * flag already set, change nothing. Every run returns Unit.INSTANCE, and with no suspension point
 * the body finishes within one invokeSuspend call.
 */
package app.profile;


import kotlinx.coroutines.CoroutineScope;

import util.JsonUtils;

public final class UserProfileLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Read only; its value is cast to JsonObject, so it must hold a JsonObject or null.
     */
    public final androidx.compose.runtime.State profileState;

    /**
     * Must hold a Boolean: false lets the next run that finds a profile fill the states, and true
     * blocks every later fill.
     */
    public final androidx.compose.runtime.MutableState loadedFlag;

    public final androidx.compose.runtime.MutableState nickNameState;

    public final androidx.compose.runtime.MutableState introductionState;

    public final androidx.compose.runtime.MutableState genderState;

    public final androidx.compose.runtime.MutableState birthdayState;

    public final androidx.compose.runtime.MutableState provinceState;

    public final androidx.compose.runtime.MutableState cityState;

    public final androidx.compose.runtime.MutableState districtState;

    public final androidx.compose.runtime.MutableState avatarState;

    public final androidx.compose.runtime.MutableState backgroundState;

    public UserProfileLoader(androidx.compose.runtime.State profileState, androidx.compose.runtime.MutableState loadedFlag, androidx.compose.runtime.MutableState nickNameState, androidx.compose.runtime.MutableState introductionState, androidx.compose.runtime.MutableState genderState, androidx.compose.runtime.MutableState birthdayState, androidx.compose.runtime.MutableState provinceState, androidx.compose.runtime.MutableState cityState, androidx.compose.runtime.MutableState districtState, androidx.compose.runtime.MutableState avatarState, androidx.compose.runtime.MutableState backgroundState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.profileState = profileState;
        this.loadedFlag = loadedFlag;
        this.nickNameState = nickNameState;
        this.introductionState = introductionState;
        this.genderState = genderState;
        this.birthdayState = birthdayState;
        this.provinceState = provinceState;
        this.cityState = cityState;
        this.districtState = districtState;
        this.avatarState = avatarState;
        this.backgroundState = backgroundState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object $result, kotlin.coroutines.Continuation completion) {
        // The new instance gets the same state objects, not copies, so its writes land in the
        // caller's states.
        androidx.compose.runtime.State profile = this.profileState;
        androidx.compose.runtime.MutableState city = this.cityState;
        androidx.compose.runtime.MutableState district = this.districtState;
        return new UserProfileLoader(
            profile, 
            loadedFlag, 
            nickNameState, 
            introductionState, 
            genderState, 
            this.birthdayState, 
            provinceState, 
            city, 
            district, 
            avatarState, 
            backgroundState, 
            completion
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body once and always returns kotlin.Unit.INSTANCE, discarding whatever invokeSuspend returns.
        UserProfileLoader userProfileLoader = (UserProfileLoader)create(((CoroutineScope)scope), ((kotlin.coroutines.Continuation)continuation));
        kotlin.Unit nucleusUnit = kotlin.Unit.INSTANCE;
        userProfileLoader.invokeSuspend(nucleusUnit);
        return nucleusUnit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        kotlinx.serialization.json.JsonObject obj = (kotlinx.serialization.json.JsonObject)this.profileState.getValue();
        // Fill the form from the profile only once.
        if(obj != null && !((Boolean)this.loadedFlag.getValue()).booleanValue()) {
            // Set before the copies, so a rerun skips the fill even if a later step throws, and
            // later changes to profileState no longer overwrite the states.
            this.loadedFlag.setValue(Boolean.TRUE);
            String text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "nickName"));
            this.nickNameState.setValue(text);
            text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "introduction"));
            this.introductionState.setValue(text);
            // gender differs from the other text fields by giving "0" rather than "" as the
            // fallback to stringOrDefault.
            text = JsonUtils.stringOrDefault("0", JsonUtils.getElement(obj, "gender"));
            this.genderState.setValue(text);
            text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "birthday"));
            this.birthdayState.setValue(text);
            // province, city and district pass their own current values as the fallback instead of
            // a fixed string, and each state must hold a String or null for the cast.
            this.provinceState.setValue(JsonUtils.stringOrDefault(((String)this.provinceState.getValue()), JsonUtils.getElement(obj, "province")));
            this.cityState.setValue(JsonUtils.stringOrDefault(((String)this.cityState.getValue()), JsonUtils.getElement(obj, "city")));
            this.districtState.setValue(JsonUtils.stringOrDefault(((String)this.districtState.getValue()), JsonUtils.getElement(obj, "district")));
            String av = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "avatar"));
            androidx.compose.runtime.MutableState avmstat = this.avatarState;
            // Blank strings become null, so "" or "   " stores null while " a.png " is kept as is.
            // The avatar state therefore holds null or a non-blank string, and backgroundImage
            // below follows the same rule.
            av = kotlin.text.StringsKt.isBlank(av) ? null : av;
            avmstat.setValue(av);
            String bg = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "backgroundImage"));
            androidx.compose.runtime.MutableState bgmstat = this.backgroundState;
            bg = kotlin.text.StringsKt.isBlank(bg) ? null : bg;
            bgmstat.setValue(bg);
        }
        return kotlin.Unit.INSTANCE;
    }
}
