/*
 * Records a reply target built from the captured name and the user's JSON fields, then sets the
 * selection flag to true. Every caseIndex runs the same steps, so the index does not change the
 * outcome.
 */
package app.comment;

import util.JsonUtils;

public final class SetUserInfoAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final kotlinx.serialization.json.JsonObject user;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState selectedState;
    /**
     * name goes first into each CommentReplyTarget, ahead of the userId and nickName read from
     * user. The constructor takes name as its first parameter even though the field is declared
     * last.
     */
    public final String name;

    public SetUserInfoAction(String name, kotlinx.serialization.json.JsonObject user, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState selectedState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.name = name;
        this.user = user;
        this.nameState = nameState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                kotlinx.serialization.json.JsonObject user = this.user;
                // A missing userId falls back to "", and a missing nickName falls back to the
                // literal "用户". A CommentReplyTarget is therefore always built, even for an empty
                // user object.
                String userId = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user, "userId"));
                String nickName = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user, "nickName"));
                String name = this.name;
                // The target is stored before the flag is set, so by the time selectedState holds
                // true, nameState already holds the new target.
                this.nameState.setValue(new CommentReplyTarget(name, userId, nickName));
                this.selectedState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlinx.serialization.json.JsonObject user2 = this.user;
                // Case 1 repeats case 0 exactly: the empty-string and "用户" defaults, a new
                // CommentReplyTarget, then the flag.
                String userId2 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user2, "userId"));
                String nickName2 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user2, "nickName"));
                String name2 = this.name;
                this.nameState.setValue(new CommentReplyTarget(name2, userId2, nickName2));
                this.selectedState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                kotlinx.serialization.json.JsonObject user3 = this.user;
                // Case 2 is identical again. For example, a user object with only a userId of "7"
                // yields CommentReplyTarget(name, "7", "用户").
                String userId3 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user3, "userId"));
                String nickName3 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user3, "nickName"));
                String name3 = this.name;
                this.nameState.setValue(new CommentReplyTarget(name3, userId3, nickName3));
                this.selectedState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlinx.serialization.json.JsonObject user4 = this.user;
                // The default branch covers any caseIndex other than 0, 1 or 2 and does the same
                // work as well.
                String userId4 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user4, "userId"));
                String nickName4 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user4, "nickName"));
                String name4 = this.name;
                this.nameState.setValue(new CommentReplyTarget(name4, userId4, nickName4));
                this.selectedState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
