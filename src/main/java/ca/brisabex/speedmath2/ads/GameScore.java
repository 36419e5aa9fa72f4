/*
 * Pairs a score with a time and orders them so that sorting a list puts the best result first.
 */
package ca.brisabex.speedmath2.ads;

public class GameScore implements Comparable<GameScore>{

	int score;
	long time;

	public GameScore()
	{
		this.score = 0;
		this.time = 0;	
	}

	public GameScore(int score, long time) {
		super();
		this.score = score;
		this.time = time;
	}

	// Higher scores come first; equal scores are ordered by shorter time.
	@Override
	public int compareTo(GameScore sc1) {
		// For example, (10, 500) sorts before (10, 800), which sorts before (8, 100); equal pairs
		// compare as 0.
		if(this.score > sc1.score)
	        return -1;
	    else if(this.score < sc1.score)
	        return 1;
	    else if(this.score == sc1.score)
	    	if(this.time < sc1.time)
	    		return -1;
	    	else if (this.time > sc1.time)
	    		return 1;
	    	else if(this.time == sc1.time)
	    		return 0;
	    	else
	    		return 0;
	    else
	        return 0;
	}
}
