// Stand-in for Pexit's plugin base class.
package pexit;

public abstract class DefaultPlugin
{
}
