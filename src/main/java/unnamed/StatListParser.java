/*
 * List parser whose Team element type is read reflectively from this declaration.
 */
package unnamed;

public class StatListParser extends ListParser<Team> {
}
