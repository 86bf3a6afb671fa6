/*
 * Groups one-shot actions on strategies and comments: fetching templates, details and editable
 * drafts, publishing, updating, deleting, praising, reporting and replying. Each method builds a
 * fresh parameter map and posts it to its own endpoint. The parser is chosen by result type:
 * ItemParser for StrategyItem2, WriteResultType for Journal and StrategyListType for template
 * groups. Calls whose callbacks take Void pass no parser. Free text and objects serialized to JSON
 * are URL-encoded as UTF-8 before going into the map.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class StrategyWriteApi extends ApiRequest<Void> {

	public StrategyWriteApi(TaskRegistry registry) {
		super(registry);
	}

	/**
	 * EmptyParser is the class-wide parser because most actions here expect a Void result.
	 */
	@Override
	protected ParsableResult<Void> createParser() {
		return new EmptyParser();
	}

	/**
	 * Sends no parameters and parses the reply as a list of TemplateGroup.
	 */
	public void fetchStrategyList(PageCallback<PageResult<TemplateGroup>> response) {
		String url = ServerUrls.strategyTemplateUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		postRequest(url, param, new StrategyListType(), response);
	}

	/**
	 * Loads one strategy by id and parses the reply into a StrategyItem2 with ItemParser.
	 */
	public void fetchStrategy(String strategyId,
			PageCallback<StrategyItem2> response) {
		String url = ServerUrls.strategyDetailUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		postRequest(url, param, new ItemParser(), response);
	}

	/**
	 * Parser for Journal replies from fetchForEdit, fetchByNavigate and submitStrategy; it adds
	 * nothing to BaseParser.
	 */
	class WriteResultType extends BaseParser<Journal> {
		private WriteResultType() {
		}
	}

	class StrategyListType extends ListParser<TemplateGroup> {
		private StrategyListType() {
		}

	}

	/**
	 * Loads an existing strategy as a Journal so that it can be edited.
	 */
	public void fetchForEdit(String strategyId, PageCallback<Journal> response) {
		String url = ServerUrls.publishDetailUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		postRequest(url, param, new WriteResultType(), response);
	}

	/**
	 * Builds a Journal draft from a navigate record id.
	 */
	public void fetchByNavigate(String navigateId,
			PageCallback<Journal> response) {
		String url = ServerUrls.publishFromNaviUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("navigateid", navigateId);

		postRequest(url, param, new WriteResultType(), response);
	}

	/**
	 * Removal, praise add and praise remove each send only the strategy id, each to its own
	 * endpoint.
	 */
	public void removeStrategy(String strategyId, PageCallback<Void> response) {
		String url = ServerUrls.userStrategyRemoveUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		postRequest(url, param, response);
	}

	public void collectStrategy(String strategyId, PageCallback<Void> response) {
		String url = ServerUrls.praiseAddUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		postRequest(url, param, response);
	}

	public void uncollectStrategy(String strategyId,
			PageCallback<Void> responseHandler) {
		String url = ServerUrls.praiseRemoveUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		postRequest(url, param, responseHandler);
	}

	/**
	 * Removes a comment: the id is sent to commentRemoveUrl.
	 */
	public void deleteById(String id, PageCallback<Void> response) {
		String url = ServerUrls.commentRemoveUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		postRequest(url, param, response);
	}

	/**
	 * Content is URL-encoded. When a location is given, the Place is serialized to JSON by Gson
	 * and encoded too. replyid is put in as given, including null.
	 */
	public void submitReply(String strategyId, String replyId, String content,
			Place location, PageCallback<Void> response) {
		String url = ServerUrls.commentAddUrl;
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);
		param.put("replyid", replyId);
		try {
			param.put("content", URLEncoder.encode(content, "UTF-8"));
			if (location != null) {
				param.put("location", URLEncoder.encode(new Gson()
						.toJson(location), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// On this path content is put back unencoded, replacing any encoded value, and
			// location is present only if it was encoded before the failure.
			e.printStackTrace();
			param.put("content", content);
		}

		postRequest(url, param, response);
	}

	/**
	 * Flat fields go in as they are, except navigateid, which becomes an empty string when null.
	 * title and cover are URL-encoded, and bgmusic, from, pass, to, labels and paragraphs are
	 * serialized to JSON with one Gson and then encoded. The reply is parsed back into a Journal.
	 */
	public void submitStrategy(Journal info, PageCallback<Journal> response) {
		String url = ServerUrls.publishGenerateUrl;
		Gson gson = new Gson();

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("previd", info.previd);
		param.put("navigateid", info.navigateid == null ? "" : info.navigateid);
		param.put("cityid", info.cityid);
		param.put("categoryid", info.categoryid);
		param.put("is_signcategory", info.is_signcategory);
		param.put("closecomment", info.closecomment);
		param.put("acceptcost", info.acceptcost);
		param.put("contribute", info.contribute);
		param.put("security", info.security);
		// Fields are encoded one by one in this order; if one throws, none of the fields after it
		// are added.
		try {
			param.put("title", URLEncoder.encode(info.title, "UTF-8"));
			param.put("cover", URLEncoder.encode(info.cover, "UTF-8"));
			param.put("bgmusic", URLEncoder.encode(gson.toJson(info.bgmusic),
					"UTF-8"));
			param.put("from", URLEncoder.encode(gson.toJson(info.from), "UTF-8"));
			param.put("pass", URLEncoder.encode(gson.toJson(info.pass), "UTF-8"));
			param.put("to", URLEncoder.encode(gson.toJson(info.to), "UTF-8"));
			param.put("labels", URLEncoder
					.encode(gson.toJson(info.labels), "UTF-8"));
			param
					.put("paragraphs", URLEncoder.encode(gson
							.toJson(info.paragraphs), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		postRequest(url, param, new WriteResultType(), response);
	}

	/**
	 * Sends identifiers only: previd, the journal's id as strategyid, templateid and show. The
	 * reply is parsed into a StrategyItem2.
	 */
	public void createFromTemplate(Journal info,
			PageCallback<StrategyItem2> response) {
		String url = ServerUrls.publishUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("previd", info.previd);
		param.put("strategyid", info.id);
		param.put("templateid", info.templateid);
		param.put("show", info.show);
		postRequest(url, param, new ItemParser(), response);
	}

	/**
	 * Switches the template of an existing strategy; only the two ids are sent and the result is
	 * Void.
	 */
	public void applyTemplate(String strategyId, String templateId,
			PageCallback<Void> response) {
		String url = ServerUrls.publishChgTemplateUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);
		param.put("templateid", templateId);
		postRequest(url, param, response);
	}

	/**
	 * Sends a smaller field set than submitStrategy: id, cityid, closecomment, acceptcost,
	 * security, title, to, labels, and only the paragraphs whose isEmpty returns false. For
	 * example, five paragraphs of which two are empty send three.
	 */
	public void updateStrategy(Journal info,
			PageCallback<StrategyItem2> response) {
		String url = ServerUrls.publishMomentsUrl;
		Gson gson = new Gson();

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", info.id);
		param.put("cityid", info.cityid);
		param.put("closecomment", info.closecomment);
		param.put("acceptcost", info.acceptcost);
		param.put("security", info.security);
		try {
			param.put("title", URLEncoder.encode(info.title, "UTF-8"));
			param.put("to", URLEncoder.encode(gson.toJson(info.to), "UTF-8"));
			param.put("labels", URLEncoder
					.encode(gson.toJson(info.labels), "UTF-8"));
			// Filtering keeps the non-empty paragraphs in their original order.
			ArrayList<Journal.Paragraph> valids = new ArrayList<Journal.Paragraph>();
			for (int i = 0; i < info.paragraphs.size(); ++i) {
				if (!info.paragraphs.get(i).isEmpty()) {
					valids.add(info.paragraphs.get(i));
				}
			}
			param
					.put("paragraphs", URLEncoder.encode(gson
							.toJson(valids), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		postRequest(url, param, new ItemParser(), response);
	}

	/**
	 * Reports a strategy with URL-encoded text, falling back to the raw text if the encoding is
	 * reported as unsupported.
	 */
	public void impeachStrategy(String strategyId, String content,
			PageCallback<Void> response) {
		String url = ServerUrls.impeachUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);

		try {
			param.put("content", URLEncoder.encode(content, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			param.put("content", content);
		}

		postRequest(url, param, response);
	}

	/**
	 * The comment praise pair sends only commentid, to the remove endpoint here and the add
	 * endpoint below.
	 */
	public void unpraiseComment(String commentId, PageCallback<Void> response) {
		String url = ServerUrls.commentPraiseRemoveUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("commentid", commentId);

		postRequest(url, param, response);
	}

	public void praiseComment(String commentId, PageCallback<Void> response) {
		String url = ServerUrls.commentPraiseAddUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("commentid", commentId);

		postRequest(url, param, response);
	}
}
