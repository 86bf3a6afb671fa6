/*
 * Pages through a team's OnlineUser list 15 at a time, sending the team id stored by setTeamId and
 * parsing each page with TeamMembersParser.
 */
package unnamed;

import java.util.HashMap;

public class TeamMembersRequest extends CachedRequest<OnlineUser> {
    class TeamMembersParser extends ListParser<OnlineUser> {
        private TeamMembersParser() {}
    }

    private String teamId;

    public TeamMembersRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<OnlineUser>> callback, int index) {
        return ServerUrls.teamFriendsUrl;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<OnlineUser>> callback, int index) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The key here is spelled teamId rather than the lowercase teamid that TeamRequest sends.
        // Its value is null if setTeamId was not called before the first page.
        params.put("teamId", this.teamId);
        params.put("page", index);
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<OnlineUser>> createDataSource() {
        return new TeamMembersParser();
    }
}
