/*
 * Plain holder for an event's title, description, link and time, together with a user id, phone
 * and ticket.
 */
package app.navi.route;

public class RouteNotice {
    public String eventTitle;
    public String eventDescription;
    public String eventLink;
    public long eventTime;
    public long userId;
    public String phone;
    public String ticket;
}
