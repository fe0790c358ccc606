package app.profile;

import P7.C_2;

import kotlinx.coroutines.CoroutineScope;

import util.JsonUtils;

/**
 * Coroutine body that copies fields of a loaded profile into the edit form's state holders.
 */
public final class UserProfileLoader extends V7.i_2 implements e8.e_2 {

    public final Z.b0_2 profileState;

    public final Z.b0_2 loadedFlag;

    public final Z.b0_2 nickNameState;

    public final Z.b0_2 introductionState;

    public final Z.b0_2 genderState;

    public final Z.b0_2 birthdayState;

    public final Z.b0_2 provinceState;

    public final Z.b0_2 cityState;

    public final Z.b0_2 districtState;

    public final Z.b0_2 avatarState;

    public final Z.b0_2 backgroundState;

    public UserProfileLoader(Z.b0_2 profileState, Z.b0_2 loadedFlag, Z.b0_2 nickNameState, Z.b0_2 introductionState, Z.b0_2 genderState, Z.b0_2 birthdayState, Z.b0_2 provinceState, Z.b0_2 cityState, Z.b0_2 districtState, Z.b0_2 avatarState, Z.b0_2 backgroundState, T7.g_2 completion) {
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
    public final T7.g_2 create(Object $result, T7.g_2 completion) {
        Z.b0_2 profile = this.profileState;
        Z.b0_2 city = this.cityState;
        Z.b0_2 district = this.districtState;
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
        // Runs the body once and always returns C_2.a, discarding whatever invokeSuspend returns.
        UserProfileLoader userProfileLoader = (UserProfileLoader)create(((CoroutineScope)scope), ((T7.g_2)continuation));
        C_2 nucleusUnit = C_2.a;
        userProfileLoader.invokeSuspend(nucleusUnit);
        return nucleusUnit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T($result);
        // A null profile leaves every state and the flag untouched, so a later run with a loaded
        // profile still fills the form.
        u8.x_2 obj = (u8.x_2)this.profileState.getValue();
        // Fill the form from the profile only once.
        if(obj != null && !((Boolean)this.loadedFlag.getValue()).booleanValue()) {
            // The flag is set before any field, so once this point is reached, every later run
            // skips the whole block.
            this.loadedFlag.setValue(Boolean.TRUE);
            String text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "nickName"));
            this.nickNameState.setValue(text);
            text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "introduction"));
            this.introductionState.setValue(text);
            // gender falls back to "0" when the key yields nothing. nickName, introduction and
            // birthday fall back to "".
            text = JsonUtils.stringOrDefault("0", JsonUtils.getElement(obj, "gender"));
            this.genderState.setValue(text);
            text = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "birthday"));
            this.birthdayState.setValue(text);
            // province, city and district fall back to their current value, so a missing key keeps
            // what the form already holds.
            this.provinceState.setValue(JsonUtils.stringOrDefault(((String)this.provinceState.getValue()), JsonUtils.getElement(obj, "province")));
            this.cityState.setValue(JsonUtils.stringOrDefault(((String)this.cityState.getValue()), JsonUtils.getElement(obj, "city")));
            this.districtState.setValue(JsonUtils.stringOrDefault(((String)this.districtState.getValue()), JsonUtils.getElement(obj, "district")));
            String av = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "avatar"));
            Z.b0_2 avmstat = this.avatarState;
            // When n0 is true for the string, null is stored instead. The background image below
            // follows the same rule.
            av = m8.l.n0(av) ? null : av;
            avmstat.setValue(av);
            String bg = JsonUtils.stringOrDefault("", JsonUtils.getElement(obj, "backgroundImage"));
            Z.b0_2 bgmstat = this.backgroundState;
            bg = m8.l.n0(bg) ? null : bg;
            bgmstat.setValue(bg);
        }
        return C_2.a;
    }
}
