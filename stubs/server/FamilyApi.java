/*
 * Stand-in for the app's own server (see AppServer): families. A family has a name, logo, announcement, a join mode
 * and an owner; its members with their roles, the applications to join it and every contribution a member made
 * (gifts, tasks), from which its ranks and each member's score are computed.
 */
package server;

import java.util.ArrayList;
import java.util.List;

final class FamilyApi {

    /** One family. Times in milliseconds. */
    static final class Family {
        long id;
        String name = "";
        String logo = "";
        String announcement = "";
        int joinMode;
        long ownerUid;
        long createdTs;
        List<Member> members = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<Contribution> contributions = new ArrayList<>();
    }

    static final class Member {
        long uid;
        int role;
        long joinedTs;
    }

    static final class Application {
        long uid;
        long ts;
        /** 0 waiting, 1 approved, 2 refused. */
        int status;
    }

    static final class Contribution {
        long uid;
        long score;
        long ts;
    }

    private FamilyApi() {
    }

    /** The family the account is a member of, or null. */
    static Family of(ServerState state, long uid) {
        for (Family f : state.families.values()) {
            for (Member m : f.members) if (m.uid == uid) return f;
        }
        return null;
    }
}
