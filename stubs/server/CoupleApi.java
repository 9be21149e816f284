/*
 * Stand-in for the app's own server (see AppServer): couples. A proposal goes with a ring to another user, who
 * accepts or refuses it; an accepted one makes the two a couple, whose intimacy grows with the gifts between them.
 */
package server;

final class CoupleApi {

    /** One couple. Times in milliseconds. */
    static final class Couple {
        long id;
        long[] uids = new long[2];
        long ringId;
        long intimacy;
        long sinceTs;
    }

    /** One proposal. */
    static final class Proposal {
        long id;
        long from;
        long to;
        long ringId;
        long ts;
        /** 0 waiting, 1 accepted, 2 refused. */
        int status;
    }

    private CoupleApi() {
    }

    /** The couple the account is one of, or null. */
    static Couple of(ServerState state, long uid) {
        for (Couple c : state.couples.values()) {
            if (c.uids[0] == uid || c.uids[1] == uid) return c;
        }
        return null;
    }
}
