package unnamed;

class MessageCallback extends ApiRequest.ApiRequestCallback {

    final MessageApi myOuter;

    MessageCallback(MessageApi messageApi, PageCallback pagecallback) {
        super(pagecallback);
        myOuter = messageApi;
    }

    /**
     * Parses through the base callback. The unread state is updated only on parser success with a
     * non-null result, and the result is returned either way.
     */
    public Points parseAndMarkUnread(Request<Points> request, String response) {
        Points unreadPoints = (Points)super.onProcessData(request, response);
        if(request.getParser().isSuccess() && unreadPoints != null)
            UserSession.get().setUnread(unreadPoints);
        return unreadPoints;
    }

    @Override
    public Object onProcessData(Request request, String response)
    {
        return parseAndMarkUnread(request, response);
    }
}
