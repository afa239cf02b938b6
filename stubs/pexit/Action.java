// Stand-in for Pexit's menu action.
package pexit;

public interface Action extends javax.swing.Action
{
}
