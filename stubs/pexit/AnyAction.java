// Stand-in for Pexit's AnyAction: a Swing action and the menu it goes in.
package pexit;

import javax.swing.AbstractAction;

public abstract class AnyAction extends AbstractAction implements Action
{
	public AnyAction(String name, String label)
	{
		super(name);
		putValue("label", label);
	}
}
