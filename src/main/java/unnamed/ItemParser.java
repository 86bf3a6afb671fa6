/*
 * Envelope parser that deserializes a response's data object into a StrategyItem2.
 */
package unnamed;

public class ItemParser extends BaseParser<StrategyItem2> {

}
