/*
 * Room identifier with numeric and string forms, where only the number counts for equality and
 * hashing.
 */
package app.room;

public final class RoomId {
    public int intRoomId;
    public String strRoomId;

    public RoomId() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RoomId.class != obj.getClass()) {
            return false;
        }
        // strRoomId is ignored, so ids 5 with "a" and 5 with "b" are equal.
        return this.intRoomId == ((RoomId) obj).intRoomId;
    }

    @Override
    public final int hashCode() {
        return this.intRoomId;
    }


    @Override
    public final String toString() {
        // Example: intRoomId 5 with strRoomId null prints RoomId{intRoomId=5, strRoomId=null}.
        return new StringBuilder("RoomId{intRoomId=").append(this.intRoomId).append(", strRoomId=").append(this.strRoomId).append('}').toString();
    }
}
