/*
 * Menu action that shows the MP3 player, creating one with no file and no parent frame if none
 * exists, then activating it.
 */
package pexit.plugins;

import java.awt.event.ActionEvent;

import javazoom.jlGui.Player;

import pexit.AnyAction;

class ShowPlayerAction extends AnyAction
{
	private final MP3Handler mp3Handler;

	ShowPlayerAction(MP3Handler mp3Handler, String name, String label)
	{
		super(name, label);
		this.mp3Handler = mp3Handler;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Same class loader setup the handler does before it touches the Player.
		mp3Handler.setClassloader();

		if(mp3Handler.player == null)
			mp3Handler.player = new Player(null, mp3Handler.skin, false, null, mp3Handler);
		mp3Handler.player.activate();
	}
}
