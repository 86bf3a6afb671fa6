/*
 * Contract for a yes or no test on a pair of strings.
 */
package unnamed;

public interface StringPairMatcher
{
	boolean matches(String a, String b);
}
