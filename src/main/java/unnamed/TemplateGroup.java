/*
 * A named group holding a list of templates, each with an id, a name and a thumbnail; Template is
 * an inner class tied to a group instance.
 */
package unnamed;

import java.util.ArrayList;

public class TemplateGroup extends BaseEntity {
	private static final long serialVersionUID = 1456438351162721280L;
	public String id;
	public String name;
	public ArrayList<Template> templates;

	public class Template extends BaseEntity {
		private static final long serialVersionUID = -6822083753623310970L;
		public String id;
		public String name;
		public String thumb;
	}
}
