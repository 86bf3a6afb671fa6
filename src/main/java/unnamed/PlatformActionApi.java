/*
 * Handles sharing. One group of methods asks the server for share content for the app, a strategy,
 * a navigate record or a team on a given ShareChannel, parsed by PlatformResultType into
 * ShareContent. Another group reports a share of the app, a strategy or a team and uses
 * EmptyParser, because those callbacks take Void. Each method builds a fresh map with the
 * channel's value under "platform".
 */
package unnamed;

import java.util.HashMap;

public class PlatformActionApi extends ApiRequest<ShareContent> {

	public PlatformActionApi(TaskRegistry registry) {
		super(registry);
	}

	public void fetchPlatformInfo(ShareChannel channel,
			PageCallback<ShareContent> responseHandler) {
		String url = ServerUrls.shareAppUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("platform", channel.getValue());
		// The overload without a parser is used here, while the report methods pass an EmptyParser
		// because their callbacks expect Void.
		postRequest(url, param, responseHandler);
	}

	public void fetchStrategyPlatform(String strategyId, ShareChannel channel,
			PageCallback<ShareContent> responseHandler) {
		String url = ServerUrls.shareStrategyUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);
		param.put("platform", channel.getValue());

		postRequest(url, param, responseHandler);
	}

	/**
	 * Reports a share of the app itself on the given channel; only the platform is sent, to
	 * shareDoUrl.
	 */
	public void reportPlatform(ShareChannel channel,
			PageCallback<Void> responseHandler) {
		String url = ServerUrls.shareDoUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("platform", channel.getValue());
		postRequest(url, param, new EmptyParser(), responseHandler);
	}

	/**
	 * Same shape as fetchStrategyPlatform, but the id goes under "navigateid" to shareNavigateUrl.
	 */
	public void fetchNavigatePlatform(String navigateId, ShareChannel channel,
			PageCallback<ShareContent> responseHandler) {
		String url = ServerUrls.shareNavigateUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("navigateid", navigateId);
		param.put("platform", channel.getValue());

		postRequest(url, param, responseHandler);
	}

	public void fetchTeamPlatform(String teamId, ShareChannel channel,
			PageCallback<ShareContent> responseHandler) {
		String url = ServerUrls.shareTeamUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("teamid", teamId);
		param.put("platform", channel.getValue());

		postRequest(url, param, responseHandler);
	}

	/**
	 * Differs from fetchStrategyPlatform only in its endpoint and in using EmptyParser, since the
	 * callback takes Void rather than ShareContent.
	 */
	public void reportStrategyPlatform(String strategyId, ShareChannel channel,
			PageCallback<Void> responseHandler) {
		String url = ServerUrls.strategyShareUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);
		param.put("platform", channel.getValue());
		postRequest(url, param, new EmptyParser(), responseHandler);
	}

	/**
	 * The team counterpart of reportStrategyPlatform: teamid plus platform, posted to teamShareUrl
	 * with EmptyParser.
	 */
	public void reportTeamPlatform(String teamId, ShareChannel channel,
			PageCallback<Void> responseHandler) {
		String url = ServerUrls.teamShareUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("teamid", teamId);
		param.put("platform", channel.getValue());
		postRequest(url, param, new EmptyParser(), responseHandler);
	}

	@Override
	protected ParsableResult<ShareContent> createParser() {
		return new PlatformResultType();
	}

	/**
	 * Parser for ShareContent replies from the fetch methods; it adds nothing to BaseParser.
	 */
	class PlatformResultType extends BaseParser<ShareContent> {
		private PlatformResultType() {
		}
	}
}
