/*
 * Immutable value holding a title, an icon resource id and a route, with equality, hashing and
 * text built from all three fields.
 */
package app.draft;

import app.adoption.ErrorFormatter;

public final class ServiceEntry {
    public final int iconRes;
    public final String route;
    public final String title;

    public ServiceEntry(String title, int iconRes, String route) {
        this.title = title;
        this.iconRes = iconRes;
        this.route = route;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceEntry)) {
            return false;
        }
        ServiceEntry other = (ServiceEntry) obj;
        // title and route must not be null here or in hashCode.
        return this.title.equals(other.title) && this.iconRes == other.iconRes && this.route.equals(other.route);
    }

    @Override
    public final int hashCode() {
        // Equals (title hash × 31 + iconRes) × 31 + route hash; e.g. hashes 1 and 3 with iconRes 2
        // give 1026.
        return this.route.hashCode() + (this.title.hashCode() * 31 + this.iconRes) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServiceEntry(title=");
        sb.append(this.title);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", route=");
        return ErrorFormatter.finish(sb, this.route, ")");
    }
}
