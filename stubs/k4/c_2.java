// Stand-in for the data transport's dropped-event record.
package k4;

/** Stand-in for the data transport's dropped-event record; a_2 is the reason an event was dropped. */
public final class c_2 {

    public enum a_2 {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        private final int number;

        a_2(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public static a_2 forNumber(int number) {
            for (a_2 reason : values()) {
                if (reason.number == number) {
                    return reason;
                }
            }
            return REASON_UNKNOWN;
        }
    }
}
