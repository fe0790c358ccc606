package app.comment;

import util.JsonUtils;

/**
 * All four branches are identical, so caseIndex does not change behaviour. Edit them together or
 * they will drift apart.
 */
public final class SetUserInfoAction implements e8.a_2 {
    public final int caseIndex;
    public final u8.x_2 user;
    public final Z.b0_2 nameState;
    public final Z.b0_2 selectedState;
    public final String name;

    public SetUserInfoAction(String name, u8.x_2 user, Z.b0_2 nameState, Z.b0_2 selectedState, int caseIndex) {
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
                u8.x_2 user = this.user;
                // A missing userId falls back to "", and a missing nickName falls back to the
                // literal "用户". A ChatMessageRecord is therefore always built, even for an empty
                // user object.
                String userId = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user, "userId"));
                String nickName = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user, "nickName"));
                String name = this.name;
                // The record's arguments are in the order (name, userId, nickName). It is stored
                // before selectedState becomes true.
                this.nameState.setValue(new ChatMessageRecord(name, userId, nickName));
                this.selectedState.setValue(Boolean.TRUE);
                return P7.C_2.a;
            }
            case 1: {
                u8.x_2 user2 = this.user;
                String userId2 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user2, "userId"));
                String nickName2 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user2, "nickName"));
                String name2 = this.name;
                this.nameState.setValue(new ChatMessageRecord(name2, userId2, nickName2));
                this.selectedState.setValue(Boolean.TRUE);
                return P7.C_2.a;
            }
            case 2: {
                u8.x_2 user3 = this.user;
                String userId3 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user3, "userId"));
                String nickName3 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user3, "nickName"));
                String name3 = this.name;
                this.nameState.setValue(new ChatMessageRecord(name3, userId3, nickName3));
                this.selectedState.setValue(Boolean.TRUE);
                return P7.C_2.a;
            }
            default: {
                u8.x_2 user4 = this.user;
                String userId4 = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user4, "userId"));
                String nickName4 = JsonUtils.getStringOrDefault("用户", JsonUtils.getMember(user4, "nickName"));
                String name4 = this.name;
                this.nameState.setValue(new ChatMessageRecord(name4, userId4, nickName4));
                this.selectedState.setValue(Boolean.TRUE);
                return P7.C_2.a;
            }
        }
    }
}
