/*
 * List parser whose StrategyItem2 element type is read reflectively from this declaration.
 */
package unnamed;

public class ItemListParser extends ListParser<StrategyItem2> {
}
