/*
 * Plain mutable holder for an account's user ID, display name, avatar address and token.
 */
package live.conference;

public final class AccountInfo {
    public String userId;

    public String name;

    public String avatarUrl;

    public String token;
}
