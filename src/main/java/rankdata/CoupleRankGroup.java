package rankdata;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An entry of a board: on a couple board a couple (its members, their uids joined in one string,
 * its ring effect), on the other boards one user; the members also carry a top-5 board.
 */
public class CoupleRankGroup extends CoupleMember {
    @SerializedName("uids")
    @Nullable
    private String uids;
    @SerializedName("members")
    @Nullable
    private List<CoupleMember> members;
    @SerializedName("svgaUrl")
    @Nullable
    private String svgaUrl;

    public CoupleRankGroup() {
        super(0L, 0L);
    }

    @Nullable
    public String getUids() {
        return uids;
    }

    @Nullable
    public List<CoupleMember> getMembers() {
        return members;
    }

    @Nullable
    public String getSvgaUrl() {
        return svgaUrl;
    }
}
