/*
 * Runs a single-MIDlet phone game: a timer drives a loading screen, intro, menus, scrolling text
 * pages, a jump-between-clouds game, a local top-five score table, and online score upload and
 * download. startApp schedules a FieldMover every 100 ms, and on each tick it calls scroll() on
 * the Intro canvas, GameCanvas, SubmitPoints or ShowScore, chosen by the shared screen number.
 * Those scroll methods change state and call repaint, and both canvases do their frame logic
 * inside paint, so gameplay advances once per painted frame. All nested classes read and write the
 * outer MIDlet's fields through an outer reference, with screen, fire and phase gating which
 * transitions happen. Local scores are kept as one delimited string read and written through
 * SaveGame, and online scores go through HTTP GET requests to scoreServer().
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

public class CareBearsInLove_N30 extends MIDlet 
{
	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	SubmitPoints subPts;
	ShowScore shwScr;
	Timer timer;
	FieldMover mover = new FieldMover(this);
	/**
	 * Counts GameCanvas paints, held at 2. GameCanvas.scroll treats a hidden canvas as a pause
	 * only once this reaches 2, and leaving for the menu resets it to 0.
	 */
	public int gamePaint;
	/**
	 * When true, GameCanvas draws only the PAUSED banner and ignores its game keys. Key -7 on the
	 * game canvas toggles it, and GameCanvas.scroll sets it when the canvas is no longer shown.
	 */
	public boolean checkPause;
	/**
	 * True when the score prompt was answered with the submit choice; after the name is saved,
	 * Entername then opens SubmitPoints instead of the main menu.
	 */
	public boolean yes;

	/**
	 * The local score table as one string, in the delimiter format parsed by restartGame and built
	 * by Entername.
	 */
	String store;
	String temp1;
	String name1;
	/**
	 * Local score table: str[i] pairs with scr[i]. Slots 0 to 4 are shown on screen 5. Slot 5
	 * receives each new score before Sorting, so after a sort it holds the lowest of six and the
	 * next new score overwrites it.
	 */
	String str[] = {"Allen","Weaver","Sachs","Rickman ","Enrico","Fern"};
	int scr[] = {0,0,0,0,0,0};
	public int temp;
	public int xch;
	public Entername nameForm = new Entername(this);
	public javax.microedition.lcdui.TextField name;
	Random ran = new Random();
	/**
	 * Shared read buffer for loadSound: each sound file is taken from a single read into it, so at
	 * most 200 bytes of any file are used.
	 */
	byte soundBuf[] = new byte[200];
	Sound snd[] = new Sound[6];
	/**
	 * Index matches snd; playsnd callers use 0 intro, 1 fall, 2 hit, 3 over, 4 star and 5 bottle,
	 * following these resource names.
	 */
	String sndnm[] = {"/intro.ott","/fall.ott","/hit.ott","/over.ott","/star.ott","/bottle.ott"};
	/**
	 * Number of main-menu rows visible at once; moving the selection past this row shifts the
	 * whole list by one line height (fs).
	 */
	int MAXMN = 4;
	public Image hash, loading, tri, iintro, imenu, bubst, arrowu, arrowd, arrowl, arrowr;
	public Image sn[] = new Image[6];
	public Image st[] = new Image[4];
	public Image gmover;
	int selectx;
	int selecty;
	int selectno;
	int up;
	int down;
	int right;
	int left;
	int fire;
	int w;
	int h;
	int introcnt;
	int x,y,start,endp,x1,y1,counter,chr,lpp,inc,init,cntri,cntrj,imIndex,tdif;
	int gc;
	/**
	 * 0 means sound on (the menu then reads "Sound (on)") and 1 means off; playsnd plays nothing
	 * unless this is 0.
	 */
	byte sound = 0;
	/**
	 * Screen state shared by paint, scroll and FieldMover: 0 loading, 1 intro, 2 main menu, 3 to 7
	 * menu pages, 8 exit, 9 in-game menu, 10 gameplay, 11 game over, 12 selection, 13 pre-game
	 * loading bar, 14 submit prompt, 15 SubmitPoints form, 16 ShowScore form.
	 */
	byte screen;
	byte count;
	byte phase;
	/**
	 * Set to 1 each time GameCanvas paints unpaused; together with gameend it decides whether menu
	 * item 1 resumes the game or starts a new one.
	 */
	byte game;
	byte menuNo;
	byte cursorXy;
	/**
	 * Set to 1 when a game ends; the main menu then shows "Play again", and item 1 starts over
	 * through screen 13 and initpara.
	 */
	byte gameend;
	byte fs;
	byte gameOver;
	byte prc;
	byte nkpr;
	int ianim=0;
	int idr;
	int dir;
	boolean kpr, drawPending;
	int len[] = {1,1,1,1,1,1};
	int pageLens[] = {1,1,1,1};
	int mnseq[] = {1,4,5,6,8,9,10,11};
	/**
	 * Only the length of this array is read, as the number of entries on the in-game menu (screen
	 * 9).
	 */
	int exmnseq[] = {2,12,13};

	/**
	 * A '#' in these texts forces a line break in frmarr. inittext then replaces each '#' with a
	 * space, which keeps every character index, so the computed break offsets stay valid for
	 * drawing.
	 */
	public String[] texts = {
		"With all the love in Care a lot, Good Luck Bear cant help but be on Cloud"
		+" Nine! Jump from cloud to cloud and collect red hearts \u2013 picking up a"
		+" heart of gold is a Big Bonus! But beware of Grumpy Bear! He loves to rain"
		+" on a happy parade! Avoid his gloomy clouds and try to go as high as you"
		+" can!",

		"4: Move left# 6: Move right# 2 or UP: Jump up",

		"",
		
		"Wanna compete with other gamers? Submit your score now...\t"
		+"This functionality is available  only with compatible handsets & operator networks.",

		"List of top 10 players and their score. Downloading data may take some"
		+" time.# This functionality is available only with compatible handsets"
		+" & operator networks.",
		
		"Copyright \u00a9 Sample Games Ltd. For any enquiries,send an email to games#"
		+" @samplegames.example  Visit us at www.samplegames.example",
	};

	/**
	 * menuNo is a 1-based index into this list; entries 0 and 3 are rewritten on every Intro tick
	 * to reflect the game and sound state.
	 */
	public String[] menu= {"Start2play","Game2play","How2play","Sound (on)","Top Score","Hall of Fame","About","Exit"};
	public String[] submenu = {"Practice Mode","Play Mode","Load Game","Main Menu"};	
	public String[] Exmenu = {"Continue2play" ,"New Game","Main Menu"};
	/**
	 * Each of these vectors holds, for each text line, the end offset of that line in its texts
	 * entry, as computed by frmarr.
	 */
	public Vector Game2play = new Vector();
	public Vector How2play = new Vector();	
	public Vector about = new Vector();
	public Vector HallOfFame = new Vector();
	public Vector gmr = new Vector();

	static final String DBNAME = "OOO";
	
	/**
	 * True until the game-over sound has played for the current game; initpara sets it back.
	 */
	public boolean highscorecheck = true;
	public boolean highscoretext = false;
	public int score;
	public int level;
	public int health;
	public int life;
	int diff,imageNo,lastRand,cloudIndex,randomTemp;
	/**
	 * imgcnt keeps a tick counter in cntr[no] and the current frame number in post[no] for each
	 * sequence number no.
	 */
	int[] post = new int[4];
	int[] cntr = new int[5];
	int pscnt;

	Image bluecloud, whitestars1, whitestars2, yellowstars, bluesmallcloud, bluemediumcloud, whitecloud, goodluck, grumpy, redhearts, yellowhearts, rain1, rain2, icon, bg;
	public boolean move, showanim, movemenuCloud, grmp;
	/**
	 * Same row layout as movingClouds, for the menu clouds; innitmenucloud fills columns 0 to 7.
	 */
	public int menumovingClouds[][] = new int[7][9];
	/**
	 * Rows: 0 x centre, 1 y centre, 2 direction (6 right, 4 left), 3 speed in pixels per frame, 4
	 * vertical slot (0 top to 3 bottom), 5 signed drift since start, 6 drift limit. Columns 0 to 3
	 * are the four clouds; the slot, not the column, says which cloud is which.
	 */
	public int movingClouds[][] = new int[7][5];
	/**
	 * Column 0 is the player's bear: row 0 x, 1 y of its feet, 2 facing (4 left, 6 right), 3
	 * lives, 4 set to 1 while a hit is being counted. Column 1 is the other bear: row 2 travel
	 * direction, 3 waiting (0) or active (1), 5 frame counter, 6 frames to wait, 7 direction of
	 * its current leg.
	 */
	public int bears[][] = new int[8][2];
	/**
	 * Column 0 is the red heart, column 1 the yellow one. Rows: 0 x, 1 y, 2 shown flag, 3 tick
	 * counter, 4 tick at which it appears, 5 tick at which a shown heart expires, 6 width, 7
	 * height, 8 number collected.
	 */
	public int hearts[][] = new int[9][2];
	/**
	 * 0 x, 1 y, 2 on-screen flag, 3 direction (4 or 6), 4 width and 5 height of the small cloud
	 * image.
	 */
	public int raincloud[] = new int[6];
	/**
	 * X and Y offset the background. Y runs from -h up to 0 and wraps, and drawbg draws two copies
	 * h apart, so the screen stays covered.
	 */
	public int X, Y, mvcnt, index, animFrame,chkindex,chkindex2,initredheartcount,inityellowheartcount,initgrumpyappcount,spdlmtcld;
	/**
	 * brmove is 0 standing, 2 rising and 8 falling; spd is the vertical speed of a jump. hitcount
	 * counts blink frames after a hit, with 30 or more meaning no blink; bgspd is the scroll step
	 * in pixels.
	 */
	byte brmove, spd, hitcount, bgspd;
	public int cloudwidth, cloudheight, bearwidth, bearheight;
	int px,py,indexdown,indexup,upy,dny;
	
	/**
	 * Creating GameCanvas here fills w and h from the full-screen canvas size before startApp
	 * runs; initpara and every layout calculation depend on them.
	 */
	public CareBearsInLove_N30()
	{
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
	}

	public void PlayAgain(){

	}

	/**
	 * Switches to the game-over screen (11) on the Intro canvas. gameend makes the menu offer
	 * "Play again", and screen 11 later leads to the score prompt.
	 */
	public void End()
	{
			gameend=1;
			screen=11;
			display.setCurrent(intro);
	}

	/**
	 * Draws a burst of seven star images: one at (X, Y) and six that move outward as frame rises.
	 * Callers step frame from 0 and reset it at 10, so the stars show for frames 0 to 3 and frames
	 * 4 to 9 leave a blank gap.
	 */
	public void Anim(Graphics g, int frame, int X, int Y)
	{
		
		if(frame<=3)
		{
			g.drawImage(st[frame],X,Y,Graphics.TOP|Graphics.LEFT);
			// Star offsets grow with frame: 30/(4-frame) is 7 at frame 0 and 30 at frame 3. The
			// burst spreads out over the four frames. Values above 3 draw nothing, which avoids a
			// division by zero at 4.
			g.drawImage(st[frame],X-30/(4-frame)-frame,Y,Graphics.TOP|Graphics.LEFT);
			g.drawImage(st[frame],X+30/(4-frame)+frame,Y,Graphics.TOP|Graphics.LEFT);
			g.drawImage(st[frame],X-20/(4-frame)-frame,Y-30/(4-frame)-frame,Graphics.TOP|Graphics.LEFT);
			g.drawImage(st[frame],X-20/(4-frame)-frame,Y+30/(4-frame)+frame,Graphics.TOP|Graphics.LEFT);
			g.drawImage(st[frame],X+20/(4-frame)+frame,Y-30/(4-frame)-frame,Graphics.TOP|Graphics.LEFT);
			g.drawImage(st[frame],X+20/(4-frame)+frame,Y+30/(4-frame)+frame,Graphics.TOP|Graphics.LEFT);
		}
	}	

	/**
	 * Converts pairs of hex digits to bytes after upper-casing, so "1f" gives 1*16+15 = 31. An odd
	 * final character is ignored because the byte count is length/2, and characters outside 0-9
	 * and A-F are not checked.
	 */
	public static byte[] hexToBytes(String hex)
	{
		hex = hex.toUpperCase();
		byte[] tbytes = new byte[hex.length()/2];
		int i = 0;
		for(int count = hex.length()/2; count > 0; count--)
		{
			int b;
			// The high digit
			if( hex.charAt(i) >= '0' && hex.charAt(i) <= '9' )
				b = hex.charAt(i) - '0';
			else
				b = hex.charAt(i) - 'A' + 10;
			b *= 16;
			// The low digit
			if( hex.charAt(i+1) >= '0' && hex.charAt(i+1) <= '9' )
				b += hex.charAt(i+1) - '0';
			else
				b += hex.charAt(i+1) - 'A' + 10;
			tbytes[i/2] = (byte)b;
			i += 2;
		}
		return tbytes;
	}

	/**
	 * Reads a resource through the MIDlet's class and builds a tone-format Sound from exactly the
	 * bytes read. Any exception, such as from a missing resource or an empty read, is printed and
	 * gives null, so slots of snd may be null.
	 */
	public static Sound loadSound(MIDlet m, String Filename,byte[] tmpbuf)
	{
		try
		{
			// Read the file into a byte buffer
			Class c = m.getClass();
			InputStream in = c.getResourceAsStream(Filename);
			DataInputStream dataIn = new DataInputStream(in);
			int count = dataIn.read(tmpbuf);
			byte[] sound = new byte[count];
			// Create a byte[] that contains the file's exact amount of bytes
			System.arraycopy(tmpbuf,0,sound,0,sound.length);
			// Create a Sound instance from the byte array in Nokia tone format
			Sound wav = new Sound(sound,Sound.FORMAT_TONE);
			dataIn.close();

			return wav;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}// Display exceptions
	}

	//	rotate the numbers in an array
	public void arrshift(int[] t, int nosh, int dir){

		int temp;
		if (dir==0){
			for (int i=0; i<nosh; i++){
				temp = t[t.length-1];
				for (int j=t.length-1; j>=1; j--){
					t[j] = t[j-1];
				}
				t[0] = temp;
			}
		}
		else{
			for(int i=0; i<nosh; i++){
				temp = t[0];
				for (int j=1; j< t.length; j++){
					t[j-1] = t[j];
				}
				t[t.length-1] = temp;
			}
		}


		for (int i=0; i<t.length; i++){
			System.out.println(t[i]);
		}
		
	} 	


	public void startApp() 
	{
		// startApp runs again when the platform resumes the MIDlet: the game and its timer
		// carry on as they were.
		if(timer != null)
			return;
		try
		{
			loading = Image.createImage("/loading.png");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Unable to create loading");
		}

		try
		{
			arrowu = Image.createImage("/arrowu.png");
			arrowd = Image.createImage("/arrowd.png");
			arrowl = Image.createImage("/arrowl.png");
			arrowr = Image.createImage("/arrowr.png");
		}
		catch(Exception e)
		{
			System.out.println("Unable to create arrow");
			e.printStackTrace();
		}

		// Start on the loading screen with the first menu item selected.
		screen = 0;
		count = 0;
		up = 0;
		down = 0;
		fire = 0;
		sound = 0;
		selectx = 0;
		selecty = 30;
		selectno = 1;
		menuNo = 1;
		prc = 11;
		arrshift(mnseq, 2, 0);

		// A stored table that fails to parse leaves the default names and zero scores, since
		// restartGame catches the error.
		store = SaveGame.getGameData();
		restartGame(store);

		FieldMover mover = new FieldMover(this);
		// This 100 ms tick is the only clock: every screen's state change and repaint request
		// comes from FieldMover.run.
		timer = new Timer();
		timer.schedule(mover, 0, 100);

					
		display.setCurrent(intro);
	}

	// The online score server: the descriptor's Score-Server attribute, else the game's own address.
	String scoreServer()
	{
		String server = getAppProperty("Score-Server");
		return server != null ? server : "http://203.0.113.10";
	}

	public void pauseApp(){}

	public void destroyApp(boolean unconditional){}

	/**
	 * Draws an arc whose bounding box is centred on (x, y) instead of having its top-left corner
	 * there.
	 */
	public void ellipse(Graphics g, int x, int y, int w, int h, int startAngle, int arcAngle)
	{
		g.drawArc((x-w/2),(y-h/2),w,h,startAngle,arcAngle);
	}	

	/**
	 * Splits t into display lines and appends to lnnos the end offset of each line in the original
	 * text. Each cut falls within the first chr+1 characters: at the last '#' found above index 0,
	 * else at the last space, else at index chr. For a '#' cut, the offset adds 2, stepping over
	 * the '#' and the space that the later trim removes. Example, chr 15 and "4: Move left# 6:
	 * ...": '#' is at 12, so 14 is added and the next line starts at "6:".
	 */
	public void frmarr(String t,Vector lnnos,int chr){
		int cno;
		int tndx=0;
		int i;
		String cche;
		Integer temp1;
		i=0;
		int searchFor;
		int padd=0;
		cno=0;
		searchFor=1;
		System.out.println("tt"+t.length());
		while(cno==0){
			
			if(t.length()>chr)
			{
				tndx=chr;
				if(i!=0)
				{
					temp1 = (Integer) lnnos.elementAt((i-1));
					padd = temp1.intValue();
				}
				cche=t.substring(0,chr+1);
				// Scan back for '#'; reaching index 0 switches to the space search, with tndx back
				// at chr.
				while((cche.charAt(tndx)!='#')&&searchFor==1)
				{
					tndx--;
					if(tndx<=0){
						tndx=chr;
						searchFor=0;
						break;
					}
				}
				
				// Runs only when no '#' was found; with no space either, the line is cut at chr.
				while((cche.charAt(tndx)!=' ')&&(searchFor==0))
				{
					tndx--;
					if(tndx<=0)
					{
						tndx=chr;
						break;
					}
				}

				t=t.substring(tndx+1,t.length());
				if (i==0)
				{
					if(searchFor==1)
					{
						lnnos.addElement(new Integer(tndx+2));
					}
					else
					{
						lnnos.addElement(new Integer(tndx+1));
					}
					System.out.println(i+" "+tndx+" "+((Integer)lnnos.elementAt(i)).intValue());
				}
				else
				{
					if(searchFor==1)
					{
						lnnos.addElement(new Integer(padd+tndx+2));
					}
					else
					{
						lnnos.addElement(new Integer(padd+tndx+1));
					}
					System.out.println(i+" "+padd+" "+tndx+" "+((Integer)lnnos.elementAt(i)).intValue());
				}
			}

			else
			{
				// Reached only after at least one cut, because it reads the previous entry; the
				// texts passed by inittext are all longer than chr characters. The -1 discounts
				// the space appended after the previous cut.
				temp1 = (Integer) lnnos.elementAt((i-1));
				padd = temp1.intValue();
			
				if(searchFor==1)
				{
					lnnos.addElement(new Integer(padd+t.length()-1));
				}
				else
				{
					lnnos.addElement(new Integer(padd+t.length()-1));
				}
				System.out.println("In"+i+" "+padd+" "+tndx+" "+((Integer)lnnos.elementAt(i)).intValue()+" "+t.length()+" "+padd);
				cno=1;
				System.out.println("In");
				// trimToSize makes capacity() equal the line count, which inittext's loops rely
				// on.
				lnnos.trimToSize();
			}

			// Trimming drops the space after a cut, so the next line starts on a visible
			// character; searchFor is reset so each line looks for '#' first.
			t=t.trim().concat(" ");
			i++;
			searchFor = 1;
		}
	}

	/**
	 * Loads imgstr[ms] through imgstr[me] inclusive into imgs; a failed image is reported and its
	 * slot keeps its old value.
	 */
	public void crtimg(int ms,int me, Graphics g, Image[] imgs, String[] imgstr){
		for (int i=ms;i<=me;i++){
			try
			{
				imgs[i] = Image.createImage(imgstr[i]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("Unable to create "+imgstr[i]);
			}
		}
	}	

	/**
	 * Draws the arrow image for an angle in degrees: 0 right, 90 up, 180 left, 270 down; any other
	 * value draws nothing.
	 */
	public void drtrng(Graphics g, int x, int y, int arw,int dir)
	{
		switch(dir)
		{
			case 0:
			{
				g.drawImage(arrowr,x,y,Graphics.TOP|Graphics.LEFT);
				break;
			}

			case 90:
			{
				g.drawImage(arrowu,x,y,Graphics.TOP|Graphics.LEFT);
				break;
			}

			case 180:
			{
				g.drawImage(arrowl,x,y,Graphics.TOP|Graphics.LEFT);
				break;
			}

			case 270:
			{
				g.drawImage(arrowd,x,y,Graphics.TOP|Graphics.LEFT);
				break;
			}

			default:
			{
				break;
			}
		}
			
	}
	
	/**
	 * Parses the saved table "name@score/name*score~name^score(name)score!name#score%name&score"
	 * into str and scr. Each field ends at the first occurrence of the next delimiter, so these
	 * characters cannot appear inside a name. On a null string or any parse error, the exception
	 * is caught, and the entries from that point on keep their previous values.
	 */
	void restartGame(String data)
	{
        try
        {
        	str[0] = data.substring(0,data.indexOf('@'));
        	scr[0] = Integer.parseInt(data.substring(data.indexOf('@')+1,data.indexOf('/')));
        	str[1] = data.substring(data.indexOf('/')+1,data.indexOf('*'));
			scr[1] = Integer.parseInt(data.substring(data.indexOf('*')+1,data.indexOf('~')));
			str[2] = data.substring(data.indexOf('~')+1,data.indexOf('^'));
			scr[2] = Integer.parseInt(data.substring(data.indexOf('^')+1,data.indexOf('(')));
			str[3] = data.substring(data.indexOf('(')+1,data.indexOf(')'));
			scr[3] = Integer.parseInt(data.substring(data.indexOf(')')+1,data.indexOf('!')));
			str[4] = data.substring(data.indexOf('!')+1,data.indexOf('#'));
			scr[4] = Integer.parseInt(data.substring(data.indexOf('#')+1,data.indexOf('%')));
			str[5] = data.substring(data.indexOf('%')+1,data.indexOf('&'));
        	scr[5] = Integer.parseInt(data.substring(data.indexOf('&')+1,data.length()));
        }
        catch (Exception e)
        {
            System.out.println("Here is an exception in reading Game settings" + e);
        }
    }

    /**
     * Bubble sort of scr in descending order, moving each name with its score; it stops after a
     * pass with no swap. The strict < keeps equal scores in their current order, so a new score in
     * slot 5 that ties an existing one stays below it. The fields temp, temp1 and xch serve as
     * scratch.
     */
    public void Sorting(){
		int size = scr.length;

		for (int i =0 ;i<size;i++){
	    	xch = 0;
	
	    	for (int j=0;j<size-1-i;j++){
	    		
	    		if(scr[j] < scr[j+1]){
	    		
		    		temp = scr[j];
		   		 	temp1 = str[j];
		    		scr[j] = scr[j+1];
		    		str[j] = str[j+1];
		    		scr[j+1]=temp;
		    		str[j+1] = temp1;
		    		xch++;
		    	}	
		    }	
		    if(xch==0){
		    	break;
		    }	
    	} 	
	}

	/**
	 * Clears references in the inclusive range ms to me so the images can be garbage collected.
	 */
	public void nullimg(int ms, int me, Image[] imgs){
		for (int i=ms;i<=me;i++){
			if (imgs[i]!=null)
				imgs[i]=null;
		}
	}

	/**
	 * Fills wh[0][i] with widths and wh[1][i] with heights; each row of wh must be at least
	 * imgs.length long, and no image may be null.
	 */
	public void getwh(Image[] imgs, int[][] wh){
		for (int i=0; i<imgs.length; i++){
			wh[0][i] = imgs[i].getWidth();
			wh[1][i] = imgs[i].getHeight();
		}	
	}

	/**
	 * Advances sequence no: post[no] runs from 0 to seqlen-1 and holds each value for seqdly
	 * calls. With seqlen 3 and seqdly 2, successive calls give 0,0,1,1,2,2, and then cntr wraps to
	 * 0 and the cycle repeats.
	 */
	public void imgcnt(int seqlen, int seqdly, int no)
	{
		if(cntr[no]==seqlen*seqdly)
		{	
			cntr[no]=0;
		}

		post[no]=cntr[no]/seqdly;
	
		cntr[no]++;
	}

	/**
	 * Rotates the slot row left by one, so {0,1,2,3} becomes {1,2,3,0}: each cloud moves one slot
	 * down, and the cloud that was at the bottom gets slot 0, the top. GameCanvas then moves that
	 * cloud to the top of the screen.
	 */
	public void shuffle()
	{
		int temp = movingClouds[4][0];
		for(int i = 1; i<4; i++)
			movingClouds[4][i-1] = movingClouds[4][i];
		movingClouds[4][3] = temp;
	}

	/**
	 * Fills two sky-coloured screens at Y and Y+h and draws the same fixed scenery on each, so
	 * with Y between -h and 0 the screen is always covered while GameCanvas scrolls Y. Anchor 3 is
	 * HCENTER|VCENTER.
	 */
	public void drawbg(Graphics g)
	{		
		//Blue background
		g.setColor(0x00afef);
		g.fillRect(X 	 ,   Y,		w, h);
		g.fillRect(X 	 ,   Y + h,    w, h);
		g.drawImage(bluecloud,X + 33 	, Y + 46	, 3);	
		g.drawImage(bluecloud,X + 149 , Y + 75	, 3);	
		g.drawImage(bluecloud,X + 48 	, Y + 145	, 3);	
		
		g.drawImage(bluecloud,X + 33 	, Y + 46 + h		, 3);	
		g.drawImage(bluecloud,X + 149 , Y + 75 + h	, 3);	
		g.drawImage(bluecloud,X + 48 	, Y + 145 + h	, 3);	

			
		//white stars
		if(gc % unsran(20,25) == 0)
			g.drawImage(whitestars1,X + 41 , Y + 15 , 3);	
		else
			g.drawImage(whitestars2,X + 41 , Y + 15 , 3);	


		if(gc % unsran(20,25) == 0)
			g.drawImage(whitestars1,X + 105, Y + 48 , 3);	
		else
			g.drawImage(whitestars2,X + 105, Y + 48 , 3);	

		if(gc % unsran(20,25) == 0)
			g.drawImage(whitestars1,X + 31 , Y + 171, 3);	
		else
			g.drawImage(whitestars2,X + 31 , Y + 171, 3);	

		if(gc % unsran(20,25) == 0)
			g.drawImage(whitestars1,X + 147, Y + 163, 3);	
		else
			g.drawImage(whitestars2,X + 147, Y + 163, 3);	

		if(gc % unsran(20,25) == 0)
			g.drawImage(whitestars1,X + 69 , Y + 196, 3);	
		else
			g.drawImage(whitestars2,X + 69 , Y + 196, 3);	

		if(gc % unsran( 20,25) == 0)
			g.drawImage(whitestars1,X + 41 , Y + 15 + h, 3);	
		else
			g.drawImage(whitestars2,X + 41 , Y + 15 + h, 3);	


		if(gc % unsran( 20,25) == 0)
			g.drawImage(whitestars1,X + 105, Y + 48 + h, 3);	
		else
			g.drawImage(whitestars2,X + 105, Y + 48 + h, 3);	

		if(gc % unsran( 20,25) == 0)
			g.drawImage(whitestars1,X + 31 , Y + 171 + h, 3);	
		else
			g.drawImage(whitestars2,X + 31 , Y + 171 + h, 3);	

		if(gc % unsran( 20,25) == 0)
			g.drawImage(whitestars1,X + 147, Y + 163 + h, 3);	
		else
			g.drawImage(whitestars2,X + 147, Y + 163 + h, 3);	

		if(gc % unsran( 20,25) == 0)
			g.drawImage(whitestars1,X + 69 , Y + 196 + h, 3);	
		else
			g.drawImage(whitestars2,X + 69 , Y + 196 + h, 3);	




		//yellow star
		g.drawImage(yellowstars,X + 77	, Y + 13	, 3);	
		g.drawImage(yellowstars,X + 22 	, Y + 87	, 3);	
		g.drawImage(yellowstars,X + 154 , Y + 112	, 3);	
		g.drawImage(yellowstars,X + 112 , Y + 156	, 3);	
		g.drawImage(yellowstars,X + 24 	, Y + 191	, 3);	

		g.drawImage(yellowstars,X + 77	, Y + 13 + h	, 3);	
		g.drawImage(yellowstars,X + 22 	, Y + 87 + h	, 3);	
		g.drawImage(yellowstars,X + 154 , Y + 112 + h	, 3);	
		g.drawImage(yellowstars,X + 112 , Y + 156 + h	, 3);	
		g.drawImage(yellowstars,X + 24 	, Y + 191 + h	, 3);	

	}

 	/**
 	 * Steps a 32-frame cycle by one on each call. Frames 3 to 23 draw sn[1] and sn[2] at fixed
 	 * points while bubst moves from right to left; frames 0 to 2 and 24 to 31 draw nothing. Screen
 	 * 1 calls it once per paint.
 	 */
 	public void introanim(Graphics g)
 	{
 		if(ianim>=3)
 		{		
 			if(ianim==3)
 				g.drawImage(sn[1],27,32,Graphics.VCENTER|Graphics.HCENTER);
 			else if(ianim==4)
 			{
 				g.drawImage(sn[1],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,55,-2,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==5 || ianim==6)
 			{
 				g.drawImage(sn[2],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,52,1,Graphics.VCENTER|Graphics.HCENTER);
 				
 			}
 			else if(ianim==7)
 			{
 				g.drawImage(sn[2],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,50,4,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==8)
 			{
 				g.drawImage(sn[2],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,47,6,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==9)
 			{
 				g.drawImage(sn[2],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,42,5,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==10)
 			{
 				g.drawImage(sn[1],27,32,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,36,4,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==11)
 			{
 				g.drawImage(sn[2],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,31,5,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==12)
 			{
 				g.drawImage(sn[2],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,26,6,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==13)
 			{
 				g.drawImage(sn[2],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,23,7,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==14)
 			{
 				g.drawImage(sn[1],73,24,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[1],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,20,8,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==15)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,18,8,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==16)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,16,9,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==17)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,13,9,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==18)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,13,9,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==19)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,13,9,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==20)
 			{
 				g.drawImage(sn[2],10,5,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],15,21,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(sn[2],84,38,Graphics.VCENTER|Graphics.HCENTER);
 				g.drawImage(bubst,13,9,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==21)
 			{
 				g.drawImage(bubst,9,8,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==22)
 			{
 				g.drawImage(bubst,5,7,Graphics.VCENTER|Graphics.HCENTER);
 			}
 			else if(ianim==23)
 			{
 				g.drawImage(bubst,0,6,Graphics.VCENTER|Graphics.HCENTER);
 			}
		
		}

		ianim++;

		if(ianim==32)
		{
			ianim = 0;
		}
 	}

 	/**
 	 * Resets one round. It reads h and bearheight, so it must run after the canvas size is known
 	 * and the bear image has loaded; the loading screen first calls it at count 17, after the bear
 	 * images load at 13.
 	 */
 	public void initpara()
 	{	
 		highscorecheck = true;
 		highscoretext = false;
 		count = 0;
 		score = 0;
 		move = false;
 		showanim = false;
 		grmp = false;
 		X = 0;
 		Y = -h;
 		mvcnt = 0;
 		index = 0;
 		animFrame = 0;
 		brmove = 0;
 		spd = 10;
 		bgspd = 5;
 		chkindex = 2;
 		chkindex2 = 3;
 		hitcount = 30;
 		dir = 0;
 		px = w/2;
 		py = h/2;
 		indexup = 0;
 		indexdown = 7;
 		initredheartcount = 25;
 		inityellowheartcount = 200;
 		initgrumpyappcount = 10;
 		spdlmtcld = 2;
 		pscnt = 0;
//////////////////////////////  Initialising Clounds  //////////////////////////////////////////////////
 		movingClouds[0][0] = unsran(20,60);
 		movingClouds[1][0] = -48;
 		movingClouds[2][0] = 6;	
 		movingClouds[3][0] = unsran(1,spdlmtcld);
 		movingClouds[4][0] = 0;
 		movingClouds[5][0] = 0;
 		movingClouds[6][0] = unsran(10,30);
 		movingClouds[0][1] = unsran(20,60);
 		movingClouds[1][1] = -16;
 		movingClouds[2][1] = 4;	
		movingClouds[3][1] = unsran(1,spdlmtcld);
 		movingClouds[4][1] = 1;
 		movingClouds[5][1] = 0;
 		movingClouds[6][1] = unsran(10,30);
 		movingClouds[0][2] = unsran(20,60);
 		movingClouds[1][2] = 16;
 		movingClouds[2][2] = 6;	
 		movingClouds[3][2] = unsran(1,spdlmtcld);
 		movingClouds[4][2] = 2;
 		movingClouds[5][2] = 0;
 		movingClouds[6][2] = unsran(10,30);
 		movingClouds[0][3] = unsran(20,60);
 		movingClouds[1][3] = 48;
 		movingClouds[2][3] = 6;	
 		movingClouds[3][3] = unsran(1,spdlmtcld);
 		movingClouds[4][3] = 3;
 		movingClouds[5][3] = 0;
 		movingClouds[6][3] = unsran(10,30);

 		//////////////////////////////  Initialising Bears  //////////////////////////////////////////////////
		
		bears[0][0] = movingClouds[0][3];	//x
		bears[1][0] = movingClouds[1][3]; 	//y
		bears[2][0] = 4;   	// deriction    6 = right , 4 = left
		bears[3][0] = 1;	// Life
		bears[4][0] = 0;	// Hit 
		bears[5][0] = 0;  	
		bears[6][0] = 300;  

		// The other bear starts off-screen at the left, heading right, waiting initgrumpyappcount
		// frames once it is being updated.
		bears[0][1] = -50;	//x
		bears[1][1] = h/2; 	//y
		bears[2][1] = 6;   	// 6 = moving right , 4 = moving left
		bears[3][1] = 0;	// 0 = waiting to appear , 1 = active
		bears[5][1] = 0;    // frame counter
		bears[6][1] = initgrumpyappcount;    // Disable Time
		bears[7][1] = bears[2][1]; // diretion
		
		//Initialising rain 
		raincloud[0] = bears[0][1];		//X
		raincloud[1] = bears[1][1] - bearheight/2;	//Y
		raincloud[2] = 0;		//Present on Screen
		raincloud[3] = bears[2][1];		//direction
		
		//////////////////////////////  Initialising Hearts  //////////////////////////////////////////////////
		hearts[0][0] = 0;
		hearts[1][0] = 0;
		hearts[2][0] = 0;
		hearts[3][0] = 0;
		hearts[4][0] = initredheartcount;
		hearts[5][0] = hearts[4][0] + 100;
		hearts[6][0] = 0;
		hearts[7][0] = 0;
		hearts[8][0] = 0;
		
		hearts[0][1] = 0;
		hearts[1][1] = 0;
		hearts[2][1] = 0;
		hearts[3][1] = 0;
		hearts[4][1] = inityellowheartcount;		//200
		hearts[5][1] = hearts[5][0] + 300;		
		hearts[6][1] = 0;
		hearts[7][1] = 0;
		hearts[8][1] = 0;

 	}	

 	/**
 	 * Places eight menu clouds 52 pixels apart from y -26, with random x and drift. upy and dny
 	 * copy the y of the clouds at indexup and indexdown, which initpara sets to 0 and 7, so
 	 * initpara must run first.
 	 */
 	public void innitmenucloud()
 	{
		for(int i = 0; i<8; i++)
		{
 			menumovingClouds[0][i] = unsran(40,140);
 			menumovingClouds[1][i] = -26 + i*52;
 			menumovingClouds[2][i] = 6;	
 			menumovingClouds[3][i] = unsran(2,spdlmtcld);
 			menumovingClouds[4][i] = i;
 			menumovingClouds[5][i] = 0;
 			menumovingClouds[6][i] = unsran(20,40);	
		}
		upy = menumovingClouds[1][indexup];
		dny = menumovingClouds[1][indexdown];
 	}

 	/**
 	 * Resets the imgcnt counters and the first three frame numbers.
 	 */
 	public void mvinit()
 	{		
 		post[0] = 0;
 		post[1] = 0;
 		post[2] = 0;
 		cntr[0] = 0;
 		cntr[1] = 0;
 		cntr[2] = 0;
 		cntr[3] = 0;
 		cntr[4] = 0;
 	}

	/**
	 * Sets the text page layout: 10-pixel lines (fs), 15 characters per line (chr), 4 lines per
	 * page (lpp) and a first line at y 14. It then computes line breaks for each page text. It
	 * appends to the vectors, so it is called once, from the loading screen.
	 */
	public void inittext()
	{
		x=20;
		y=20;
		start=2;
		fs = 10;
		init=start+12;
		tdif=0;
		nkpr=0;
		x1=10;
		y1=init;
		chr=15;
		lpp=4;
		inc=1;
		endp = fs*lpp;

		frmarr(texts[0],Game2play,chr);
		frmarr(texts[1],How2play,chr);
		frmarr(texts[3],gmr,chr);
		frmarr(texts[4],HallOfFame,chr);
		frmarr(texts[5],about,chr);
		// Runs after all frmarr calls because they need the '#' marks; the same-length replacement
		// keeps the offsets valid.
		for(int i=0;i<texts.length;i++)
		{
			texts[i] = texts[i].replace('#',' ');
		}
		// Prints each computed line to the console; capacity() equals the line count after
		// frmarr's trimToSize.
		for(int i=0;i<Game2play.capacity();i++)
		{	
			if(i==0){
				System.out.println(texts[0].substring(0,((Integer)Game2play.elementAt(i)).intValue()));
			}
			else{
				System.out.println(texts[0].substring(((Integer)Game2play.elementAt(i-1)).intValue(),((Integer)Game2play.elementAt(i)).intValue()));
			}
		}
	
		for(int i=0;i<How2play.capacity();i++)
		{	
			if(i==0){
				System.out.println(texts[1].substring(0,((Integer)How2play.elementAt(i)).intValue()));
			}
			else{
				System.out.println(texts[1].substring(((Integer)How2play.elementAt(i-1)).intValue(),((Integer)How2play.elementAt(i)).intValue()));
			}
		}
	
		for(int i=0;i<about.capacity();i++)
		{	
			if(i==0){
				System.out.println(texts[5].substring(0,((Integer)about.elementAt(i)).intValue()));
			}
			else{
				System.out.println(texts[5].substring(((Integer)about.elementAt(i-1)).intValue(),((Integer)about.elementAt(i)).intValue()));
			}
		}	
	
		for(int i=0;i<HallOfFame.capacity();i++)
		{	
			if(i==0){
				System.out.println(texts[4].substring(0,((Integer)HallOfFame.elementAt(i)).intValue()));
			}
			else{
				System.out.println(texts[4].substring(((Integer)HallOfFame.elementAt(i-1)).intValue(),((Integer)HallOfFame.elementAt(i)).intValue()));
			}
		}
	
		for(int i=0;i<gmr.capacity();i++)
		{	
			if(i==0){
				System.out.println(texts[3].substring(0,((Integer)gmr.elementAt(i)).intValue()));
			}
			else{
				System.out.println(texts[3].substring(((Integer)gmr.elementAt(i-1)).intValue(),((Integer)gmr.elementAt(i)).intValue()));
			}
		}	
	}

	
	/**
	 * Returns a pseudo-random int from minimum to maximum inclusive; equal bounds return maximum
	 * at once. A draw equal to the previous one (lastRand, shared by all callers whatever their
	 * range) is moved by range/3 and pulled back by range/2 if it reaches the top. Example with
	 * range 10: last 9 and draw 9 give 12, which is reduced to 7.
	 */
	public int unsran(int minimum,int maximum)
	{
        int rndNumber;
        int range= maximum-minimum;
        if(range==0){
			return maximum;
        }
        // Math.abs of the remainder gives 0 to range, since the remainder of a negative nextInt is
        // negative or zero.
        rndNumber=Math.abs(ran.nextInt()%(range+1));
        if(rndNumber==lastRand)
        {
			rndNumber+=(range)/3;
			if(rndNumber<=0)
				rndNumber+=(range)/2;
			else if(rndNumber>=range)
				rndNumber-=(range)/2;
		}
		
		lastRand=rndNumber;
		return minimum+Math.abs(rndNumber) ; 

	}    

	/**
	 * Loads all six tones into snd; a file that fails leaves its slot null.
	 */
	public void intsnd() 
	{
		for(int i=0;i<sndnm.length;i++)
		{
			snd[i]=loadSound(this,sndnm[i],soundBuf);
		}
	}

	/**
	 * Plays soundNo once at gain vol when sound is on, after stopping every loaded tone, so only
	 * one tone plays at a time. Any exception, such as from an empty slot, is caught and printed
	 * with the sound number.
	 */
	public void playsnd(int soundNo, int vol) 
	{
		try
		{
			if(sound==0)
			{
				for(int i=0;i<sndnm.length;i++){if(snd[i]!=null){snd[i].stop();}}
				snd[soundNo].setGain(vol);
				if(snd[soundNo].getState()!=0){snd[soundNo].play(1);}
			}
		}
		catch(Exception e){
			System.out.println("snd"+soundNo);
		}
	}


	/**
	 * Mode 1 moves the text y1 by inc unless kpr (toggled by key 0) holds it, and resets it to
	 * h-30 when the text's bottom, estimated from len and chr, reaches start+fs+5. Mode 2 shifts
	 * tdif, the scroll offset passed to Menu.drawtext, by inc lines and copies it into Menu's
	 * static fields; key presses pass lpp (4) or -lpp.
	 */
	public void movetext(int selc, int inc)
	{
		switch(selc)
		{
			case 1:
			{
				if(kpr==false)
				{
					y1 += inc;
					if(screen!=6){
						if(y1+len[screen-3]/chr*fs+10 ==start+fs+5){					
							y1 = h-30;
						}
					}
					else{
						if(y1+len[2]/chr*fs+10 ==start+fs+5){					
							y1 = h-30;
						}
					}
				}
				break;
			}

			case 2:
			{
				tdif+=inc;
				Menu.lnno=tdif;
				Menu.txend=tdif;
				Menu.mv=true;
				break;
			}
		}
	}

	/**
	 * Returns true when an image with its top-left at (x, y) would cross the left, right or top
	 * edge, or extend below y 128.
	 */
	public boolean chkoutscrn(Image img, int x, int y)
	{
		int width = img.getWidth();
		int height = img.getHeight();
		if(x < 0)
			return true;
		if(x + width > w)
			return true;
		if(y < 0)
			return true;
		if(y + height > 128)
			return true;
		return false;
	}

	/**
	 * Full-screen canvas for gameplay: scroll, called every tick while screen is 10, advances gc
	 * and repaints, and paint both updates the round and draws it. The player jumps from the lower
	 * cloud (slot 3) to the upper one (slot 2). A landing there scrolls everything down one step
	 * and recycles the bottom cloud as a new top cloud.
	 */
	public static class GameCanvas extends FullCanvas
	{
		private final CareBearsInLove_N30 outer;

		/**
		 * w and h come from this full-screen canvas and are shared with Intro and all layout code.
		 */
		public GameCanvas(CareBearsInLove_N30 obj)
		{
			outer = obj;
			outer.highscorecheck = true;
			outer.highscoretext = false;
			outer.w = getWidth();
			outer.h = getHeight();
		}

		public void paint(Graphics g)
		{
            
			if(!outer.checkPause)
			{
				// Marks a game as in progress, which makes the menu show "Continue2play".
				outer.game = 1;
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);

				outer.gamePaint += 1;
				if(outer.gamePaint>=2)
				{
					outer.gamePaint = 2;
				}

				// Scroll phase after a landing on the upper cloud: background, clouds and other
				// objects move down bgspd pixels per frame, and the jump and heart logic is
				// skipped.
				if(outer.move)
				{
					outer.Y+=outer.bgspd;
					if(outer.Y>=0)
					{
						outer.Y=-outer.h;

					}
					outer.mvcnt+=outer.bgspd;
					// With bgspd 5, mvcnt goes 5, 10, ... 30 on six frames that move the clouds 30
					// pixels; at 35 the scroll ends without moving, and the clouds are reshuffled.
					if(outer.mvcnt>32)
					{
						outer.mvcnt=0;
						outer.move = false;
						outer.shuffle();
						// index walks 3, 2, 1, 0 and wraps; it names the column that shuffle has
						// just given slot 0. That cloud is placed at y -48 with a new random x,
						// speed and drift limit.
						outer.index--;
						if(outer.index < 0)
							outer.index = 3;
						outer.movingClouds[0][outer.index] = outer.unsran(10,60);				
						outer.movingClouds[1][outer.index] = -48;
						// unsran(0,10)/5 is 0 for draws 0 to 4, so 5 of 11 values send the cloud
						// right and the rest left.
						if(outer.unsran(0,10)/5 == 0)
							outer.movingClouds[2][outer.index] = 6;
						else
				 			outer.movingClouds[2][outer.index] = 4;	
						
				 		outer.movingClouds[3][outer.index] = outer.unsran(2,outer.spdlmtcld);
 						outer.movingClouds[5][outer.index] = 0;
 						outer.movingClouds[6][outer.index] = outer.unsran(10,30);
						
						// Recompute which columns hold slots 2 and 3, the clouds used for the
						// landing and standing tests.
						for(int i=0; i<4; i++)
						{
							if(outer.movingClouds[4][i] == 2)
								outer.chkindex = i;
							else if(outer.movingClouds[4][i] == 3)
								outer.chkindex2 = i;
						}

					}
					else
					{
						for(int i=0; i<4; i++)
							outer.movingClouds[1][i] += outer.bgspd;
						
						//Keeping My Bear on its cloud
						for(int i=0; i<4; i++)
						{
							if(outer.movingClouds[4][i] == 2)
							{
							outer.bears[0][0] = outer.movingClouds[0][i];
							outer.bears[1][0] = outer.movingClouds[1][i];
							}
						}
						
						// Checking Rain Clound on Screen
						outer.raincloud[1] += outer.bgspd;		//Y
						if(outer.raincloud[1] >= outer.h + 10)
						{
							outer.raincloud[2] = 0;
						}

						//Scrolling Grumpy down
						outer.bears[1][1] += outer.bgspd;		//Y
						// A direction of 0 means neither facing branch draws the other bear.
						if(outer.bears[1][1] >= outer.h)
						{
							outer.bears[2][1] = 0;
						}

    	                //hearts Checking			
						outer.hearts[1][0] += outer.bgspd;		//Y
						// Hearts scroll with the clouds and are hidden once past the bottom.
						if(outer.hearts[1][0] >= outer.h)
						{
							outer.hearts[2][0] = 0;
						}
						outer.hearts[1][1] += outer.bgspd;		//Y
						if(outer.hearts[1][1] >= outer.h)
						{
							outer.hearts[2][1] = 0;
						}	
					}
				}
				else
				{
					// Difficulty from score. For example, at 320 points a red heart appears 100
					// ticks after the last one ends and a yellow one after 300, the other bear
					// waits 50 frames, and new clouds get speeds up to 5.
					if(outer.score >= 500)
					{
						outer.initredheartcount = 125;
						outer.inityellowheartcount = 300;
						outer.initgrumpyappcount = 50;
						outer.spdlmtcld = 7;
					}
					else if(outer.score >= 300)
					{
						outer.initredheartcount = 100;
						outer.inityellowheartcount = 300;
						outer.initgrumpyappcount = 50;
						outer.spdlmtcld = 5;
					}
					else if(outer.score >= 100)
					{
						outer.initredheartcount = 75;
						outer.inityellowheartcount = 200;
						outer.initgrumpyappcount = 50;
						outer.spdlmtcld = 4;

					}
					else
					{
						outer.initredheartcount = 25;     
						outer.inityellowheartcount = 100;
						outer.initgrumpyappcount = 100;
						outer.spdlmtcld = 3;
					}

					// Each cloud moves speed pixels per frame and turns at x w-10 or 10, or when
					// its signed drift reaches the limit in row 6, so it swings around where it
					// started. With speed 2 and limit 20, it turns after 10 frames to the right.
					for(int i=0; i<4; i++)
					{
						if(outer.movingClouds[2][i] == 6)
						{
							outer.movingClouds[0][i] +=  outer.movingClouds[3][i] ;
							outer.movingClouds[5][i] += outer.movingClouds[3][i] ;
							if(outer.movingClouds[0][i] >= outer.w - 10)
								outer.movingClouds[2][i] = 4;
							else if(outer.movingClouds[5][i] >=  outer.movingClouds[6][i])
								outer.movingClouds[2][i] = 4;
						}
						else if(outer.movingClouds[2][i] == 4)
						{
							outer.movingClouds[0][i] -=  outer.movingClouds[3][i] ;
							outer.movingClouds[5][i] -= outer.movingClouds[3][i] ;
							if(outer.movingClouds[0][i] <= 10)
								outer.movingClouds[2][i] = 6;
							else if(outer.movingClouds[5][i] <= -outer.movingClouds[6][i])
								outer.movingClouds[2][i] = 6;
						}
					}

					//Bears moving horizontaly logic.
					if(outer.brmove != 0)	//while jumping or falling
					{
						if(outer.dir == 6)		//Go Right
							outer.bears[0][0] += 2;
						else if(outer.dir == 4) //Go Left
							outer.bears[0][0] -= 2;
					}

					//Bears moving vertically logic
					if(outer.brmove == 8)
					{
						
						if(outer.gc%2 == 0)
							outer.spd++;

						outer.bears[1][0] += outer.spd;			
						if(outer.bears[1][0] >= 12)
						{
							// An upper-cloud landing tests the bear's box against a strip on the
							// top quarter of the slot-2 cloud, inset 7 pixels each side, while the
							// feet are no lower than y 20. It then starts the scroll and the star
							// burst.
							if(Menu.chkrect(g,outer.bears[0][0]-outer.bearwidth/2,outer.bears[1][0]-outer.bearheight/2,outer.movingClouds[0][outer.chkindex]- outer.cloudwidth/2+7,outer.movingClouds[1][outer.chkindex] - outer.cloudheight/4,outer.bearwidth,outer.bearheight/2,outer.cloudwidth-14,outer.cloudheight/4) && (outer.bears[1][0] <= 20))
							{
								outer.move = true;
								outer.showanim = true;
								outer.brmove = 0;
								outer.spd = 10;
								//Putting My Bear on the upper cloud
								for(int i=0; i<4; i++)
								{
									if(outer.movingClouds[4][i] == 2)
									{
										outer.bears[1][0] = outer.movingClouds[1][i];
									}
								}
							}
							else
							{
								// Otherwise, a landing back on the lower (slot 3) cloud, tested
								// with a narrower box, records pscnt, the bear's offset from that
								// cloud's centre.
								if(Menu.chkrect(g,outer.bears[0][0]-outer.bearwidth/2+5,outer.bears[1][0]-outer.bearheight/2,outer.movingClouds[0][outer.chkindex2]- outer.cloudwidth/2+15,outer.movingClouds[1][outer.chkindex2] - outer.cloudheight/4,outer.bearwidth-10,outer.bearheight/2,outer.cloudwidth-30,outer.cloudheight/4))
								{
									outer.move = false;
									outer.showanim = true;
									outer.brmove = 0;
									outer.spd = 10;
									for(int i=0; i<4; i++)
									{
										if(outer.movingClouds[4][i] == 3)
										{
											outer.bears[1][0] = outer.movingClouds[1][i];
											outer.pscnt = outer.bears[0][0] - outer.movingClouds[0][i]; 
										}
									}	
								}

								// Once the feet pass h plus half the bear's height, it plays the
								// fall tone, costs a life, starts the blink and ends the game when
								// no lives remain.
								if(outer.bears[1][0] >= outer.h + outer.bearheight/2)
								{
									outer.playsnd(1,150);
									outer.brmove = 0;
									outer.bears[3][0]--;
									if(outer.bears[3][0] <= 0)
									{
										outer.grmp = false;
										outer.End();			// Game Over
									}
									outer.hitcount = 0;
									outer.bears[4][0] = 1;
									outer.spd = 10;
								}
							}
						}
					}
					else if(outer.brmove == 2)
					{
						if(outer.gc%2 == 0)
							outer.spd--;
						
						outer.bears[1][0] -= outer.spd;			
						if(outer.bears[1][0] <= 5 || outer.spd == 0)
							outer.brmove = 8;
					}
					else if(outer.brmove == 0)
					{
						// Standing: while the feet stay on the slot-3 cloud, the bear is placed at
						// that cloud's x plus pscnt, and a held direction changes pscnt by 4 per
						// frame. Walking off the cloud drops the bear 7 pixels per frame, and the
						// game ends once it passes h+10.
						if(Menu.chkrect(g,outer.movingClouds[0][outer.chkindex2]-outer.cloudwidth/2,outer.movingClouds[1][outer.chkindex2]- outer.cloudheight/4,outer.bears[0][0]- outer.bearwidth/2+15,outer.bears[1][0]- outer.bearheight/12,outer.cloudwidth,outer.cloudheight/4,outer.bearwidth-30,outer.bearheight/12))
						{
							for(int i=0; i<4; i++)
							{
								if(outer.movingClouds[4][i] == 3)
								{
									outer.bears[0][0] = outer.movingClouds[0][i] + outer.pscnt;
									outer.bears[1][0] = outer.movingClouds[1][i];
								}
							}

							if(outer.dir == 6)		//Go Right
								outer.pscnt += 4;
							else if(outer.dir == 4) //Go Left
								outer.pscnt -= 4;
						}
						else
						{
							outer.bears[1][0] += 7;
							if(outer.bears[1][0] > outer.h + 10)
							{
								outer.grmp = false;
								outer.End();
							}
						}
					}
					

					//Hearts Moving

					if(outer.hearts[2][0] == 0)
					{
						outer.hearts[3][0] += 1;
						if(outer.hearts[3][0] >= outer.hearts[4][0])
						{
							outer.hearts[2][0] = 1;
							outer.hearts[0][0] = outer.movingClouds[0][outer.chkindex];
							outer.hearts[1][0] = outer.movingClouds[1][outer.chkindex] -3;
						}
					}
					else
					{
						if(Menu.chkrect(g,outer.bears[0][0]-outer.bearwidth/2,outer.bears[1][0]-outer.bearheight,outer.hearts[0][0]-outer.hearts[6][0]/2,outer.hearts[1][0]-outer.hearts[7][0]/2,outer.bearwidth,outer.bearheight,outer.hearts[6][0],outer.hearts[7][0]))
						{
							// Collecting: score +10 and the star tone, and the counter restarts
							// for the next heart.
							outer.hearts[3][0] = 0;
							outer.hearts[2][0] = 0;
							outer.hearts[4][0] = outer.initredheartcount;
							outer.hearts[5][0] = outer.hearts[4][0] + 70;
							outer.hearts[8][0] += 1;
							outer.score += 10;
							outer.playsnd(4,100);
						}
						else
						{
							outer.hearts[3][0] += 1;
							if(outer.hearts[3][0] >= outer.hearts[5][0])
							{
								outer.hearts[3][0] = 0;
								outer.hearts[2][0] = 0;
								outer.hearts[4][0] = outer.initredheartcount;
								outer.hearts[5][0] = outer.hearts[4][0] + 70;
							}
						}					
					}

					if(outer.hearts[2][1] == 0)
					{
						outer.hearts[3][1] += 1;
						if(outer.hearts[3][1] >= outer.hearts[4][1])
						{
							outer.hearts[2][1] = 1;
							// The yellow heart appears at a random x from 30 to 100, near the top
							// of the screen.
							outer.hearts[0][1] = outer.unsran(30,100);
							outer.hearts[1][1] = 10;
						}
					}
					else
					{
						if(Menu.chkrect(g,outer.bears[0][0]-outer.bearwidth/2,outer.bears[1][0]-outer.bearheight,outer.hearts[0][1]-outer.hearts[6][1]/2,outer.hearts[1][1]-outer.hearts[7][1]/2,outer.bearwidth,outer.bearheight,outer.hearts[6][1],outer.hearts[7][1]))
						{
							outer.hearts[3][1] = 0;
							outer.hearts[2][1] = 0;
							outer.hearts[8][1] += 1;
							outer.score += 30;
							outer.hearts[4][1] = outer.inityellowheartcount;
							outer.hearts[5][1] = outer.hearts[4][1] + 70;
							outer.playsnd(5,100);
						}
						else
						{
							// It falls 5 pixels per frame and zigzags: counter values ending in 0
							// to 5 step right and 6 to 9 step left, so it drifts right overall. A
							// catch is worth 30.
							outer.hearts[1][1] += 5;
							if(outer.hearts[3][1] % 10 <= 5)
								outer.hearts[0][1] += 5;
							else
								outer.hearts[0][1] -= 5;
							outer.hearts[3][1] += 1;
							if(outer.hearts[3][1] >= outer.hearts[5][1])
							{
								outer.hearts[3][1] = 0;
								outer.hearts[2][1] = 0;
								outer.hearts[4][1] = outer.inityellowheartcount;
								outer.hearts[5][1] = outer.hearts[4][1] + 70;
							}
						}
					}

				}

					// The rain cloud and the other bear act only once score passes 100; this runs
					// during scrolling as well.
					if(outer.score > 100)
					{
						if(outer.raincloud[2] == 1)
						{
							// The inner if pairs with the hit test: a touch costs a life only
							// while row 4 is not 1, so one rain-cloud pass takes at most one life.
							// Row 4 is cleared when the cloud leaves the side of the screen.
							if(Menu.chkrect(g,outer.bears[0][0]-outer.bearwidth/2,outer.bears[1][0]-outer.bearheight,outer.raincloud[0]-outer.raincloud[4]/2,outer.raincloud[1]-outer.raincloud[5]/2,outer.bearwidth,outer.bearheight,outer.raincloud[4],outer.raincloud[5]))
							if(outer.bears[4][0] != 1)
							{
								outer.playsnd(2,100);
								outer.bears[3][0]--;
								if(outer.bears[3][0] <= 0)
								{
									outer.grmp = true;
									outer.End();
								}
								outer.hitcount = 0;
								outer.bears[4][0] = 1;
							}

							// The rain cloud drifts 3 pixels per frame and disappears 20 pixels
							// past either edge.
							if(outer.raincloud[3] == 4)
							{
								outer.raincloud[0] -= 3;
								if(outer.raincloud[0] <= -20)
								{
									outer.raincloud[2] = 0;
									outer.bears[4][0] = 0;
								}
							}
							else if(outer.raincloud[3] == 6)
							{
								outer.raincloud[0] += 3;
								if(outer.raincloud[0] >= outer.w + 20)
								{
									outer.raincloud[2] = 0;
									outer.bears[4][0] = 0;
								}
							}
						}

						// Waiting: once the counter passes row 6, the bear becomes active.
						if(outer.bears[3][1] == 0)
						{
							outer.bears[5][1]++; 
							if(outer.bears[5][1] > outer.bears[6][1])
								outer.bears[3][1] = 1;
						}
						else
						{
							// Touching the other bear turns the lower cloud to that bear's
							// direction of travel, pushing the player's cloud.
							if(Menu.chkrect(g,outer.bears[0][0]- outer.bearwidth/2,outer.bears[1][0]-outer.bearheight,outer.bears[0][1] - outer.bearwidth/2,outer.bears[1][1]-outer.bearheight,outer.bearwidth+outer.bearwidth/2,outer.bearheight,outer.bearwidth + outer.bearwidth/2,outer.bearheight))
							{
								if(outer.bears[2][1] == 6)
								{	
									if(outer.movingClouds[2][outer.chkindex2] == 4)
										outer.movingClouds[2][outer.chkindex2] = 6;
								}
								else if(outer.bears[2][1] == 4)
								{
									if(outer.movingClouds[2][outer.chkindex2] == 6)
										outer.movingClouds[2][outer.chkindex2] = 4;
								}
							}

							// Entering from the right, it moves left 5 pixels per frame until x is
							// w-40 or less, then drops a rain cloud 20 pixels to its left and
							// turns its leg around.
							if(outer.bears[2][1] == 4)
							{
								if(outer.bears[7][1] == 4)
								{	
									outer.bears[0][1] -= 5;
									if(outer.bears[0][1] <= outer.w - 40)
									{
										outer.bears[7][1] = 6;
										outer.raincloud[0] = outer.bears[0][1] -20;
										outer.raincloud[1] = outer.bears[1][1] - outer.bearheight;
										outer.raincloud[2] = 1;
										outer.raincloud[3] = outer.bears[2][1];
									}
								}
								else
								{
									// Before leaving, it lingers: the counter, already past row 6,
									// counts on to row 6 + 10, so with a wait of 10 it stays from
									// count 11 to 21.
									if(outer.bears[5][1] <= outer.bears[6][1] + 10)
									{
										outer.bears[5][1]++;
									}
									else
									{
										outer.bears[0][1] += 5;
										// Once 60 pixels past the right edge, it respawns on a
										// random side at y 22 or 54, heading inward and waiting
										// initgrumpyappcount frames.
										if(outer.bears[0][1] >= outer.w + 60)
										{
											if(outer.unsran(0,10)/5 == 0)		//right side
											{
												outer.bears[0][1] = outer.w + 60;						
												if(outer.unsran(0,10)/5 == 0)
													outer.bears[1][1] = 22;
												else
													outer.bears[1][1] = 54;
												outer.bears[2][1] = 4;
												outer.bears[3][1] = 0;
												outer.bears[5][1] = 0;
												outer.bears[6][1] = outer.initgrumpyappcount;
 												outer.bears[7][1] = outer.bears[2][1];
											}
											else								//Left side
											{
												outer.bears[0][1] = -60;					
												if(outer.unsran(0,10)/5 == 0)
													outer.bears[1][1] = 22;
 												else
													outer.bears[1][1] = 54;
												outer.bears[2][1] = 6;
												outer.bears[3][1] = 0;
												outer.bears[5][1] = 0;
												outer.bears[6][1] = outer.initgrumpyappcount; 
 												outer.bears[7][1] = outer.bears[2][1];
											}											
										}
									}
								}
							}
							else
							{
								// Mirror image for a bear entering from the left: inbound until x
								// 40, rain cloud 20 pixels to its right, then out past -60.
								if(outer.bears[7][1] == 6)
								{
									outer.bears[0][1] += 5;
									if(outer.bears[0][1] >= 40)
									{
										outer.bears[7][1] = 4;
										outer.raincloud[0] = outer.bears[0][1] +20;
										outer.raincloud[1] = outer.bears[1][1] - outer.bearheight;
										outer.raincloud[2] = 1;
										outer.raincloud[3] = outer.bears[2][1];
									}

								}
	 							else
								{
									if(outer.bears[5][1] <= outer.bears[6][1] + 10)
									{
										outer.bears[5][1]++;
									}
									else
									{
										outer.bears[0][1] -= 5;
										if(outer.bears[0][1] <= -60)
										{
											if(outer.unsran(0,10)/5 == 0)		//right side
											{
												outer.bears[0][1] = outer.w + 60;						
												if(outer.unsran(0,10)/5 == 0)
													outer.bears[1][1] = 22;
												else
													outer.bears[1][1] = 54;
												outer.bears[2][1] = 4;
												outer.bears[3][1] = 0;
												outer.bears[5][1] = 0;
												outer.bears[6][1] = outer.initgrumpyappcount; 
 												outer.bears[7][1] = outer.bears[2][1];
											}
											else								//Left side
											{
												outer.bears[0][1] = -60;					
												if(outer.unsran(0,10)/5 == 0)
													outer.bears[1][1] = 22;
 												else
													outer.bears[1][1] = 54;
												outer.bears[2][1] = 6;
												outer.bears[3][1] = 0;
												outer.bears[5][1] = 0;
												outer.bears[6][1] = outer.initgrumpyappcount; 
 												outer.bears[7][1] = outer.bears[2][1];
											}											
										}
									}
								}
							}	
						}		
					}

				// Drawing starts here, after all updates, so the frame shows the new positions.
				outer.drawbg(g);
				for(int i=0; i<4; i++)
					g.drawImage(outer.whitecloud,outer.movingClouds[0][i],outer.movingClouds[1][i],3);
				
				// After a landing, the star burst runs animFrame 1 to 9 and then stops.
				if(outer.showanim)
				{
					outer.animFrame++;
					if(outer.animFrame >= 10)
					{
						outer.showanim = false;
						outer.animFrame = 0;
					}
					outer.Anim(g,outer.animFrame,outer.bears[0][0],outer.bears[1][0]-outer.bearheight/2);			
				}
				
				//show Bears, blinking after a hit
				if(outer.hitcount >= 30)
				{
					// Anchor 33 (BOTTOM|HCENTER) puts the bear's feet at its y, which is why hit
					// boxes extend bearheight above y; facing right draws the image mirrored.
					if(outer.bears[2][0] == 4)	//left
			 			g.drawImage(outer.goodluck,outer.bears[0][0],outer.bears[1][0],33);
					else if(outer.bears[2][0] == 6)	//right
 						dg.drawImage(outer.goodluck,outer.bears[0][0],outer.bears[1][0],33,DirectGraphics.FLIP_HORIZONTAL);
		 		}
 				else
 				{
					// After a hit, the bear is drawn only when gc%3 is not 0, and hitcount counts
					// only those frames, so the blink lasts about 45 frames.
					if(outer.gc%3 != 0)
			 		{
						outer.hitcount++;
						if(outer.bears[2][0] == 4)	//left
 							g.drawImage(outer.goodluck,outer.bears[0][0],outer.bears[1][0],33);
						else if(outer.bears[2][0] == 6)	//right
					 		dg.drawImage(outer.goodluck,outer.bears[0][0],outer.bears[1][0],33,DirectGraphics.FLIP_HORIZONTAL);
					}
				}
				//Show Rain Cloud
				if(outer.raincloud[2] == 1)
				{
					// Rain alternates between two frames, hanging below the small cloud (anchor
					// 17, TOP|HCENTER), which is drawn centred on the same point.
					if(outer.gc%2 == 0)
						g.drawImage(outer.rain1,outer.X + outer.raincloud[0],outer.raincloud[1],17);
					else
				 		g.drawImage(outer.rain2,	outer.X + outer.raincloud[0],outer.raincloud[1],17);

					g.drawImage(outer.bluesmallcloud,outer.X + outer.raincloud[0],outer.raincloud[1],3);
				
				}
			
				// The other bear's cloud is drawn even while that bear waits off-screen.
				g.drawImage(outer.bluemediumcloud,outer.X + outer.bears[0][1],outer.bears[1][1],3);
				if(outer.bears[2][1] == 4)	//left
					g.drawImage(outer.grumpy,outer.X + outer.bears[0][1],outer.bears[1][1],33);
				else if(outer.bears[2][1] == 6)	//right
	 				dg.drawImage(outer.grumpy,outer.X + outer.bears[0][1],outer.bears[1][1],33,DirectGraphics.FLIP_HORIZONTAL);
 

    			//Showing hearts
			
				if(outer.hearts[2][0] == 1)
					g.drawImage(outer.redhearts,outer.X + outer.hearts[0][0],outer.hearts[1][0],3);
				if(outer.hearts[2][1] == 1)
					g.drawImage(outer.yellowhearts,outer.X + outer.hearts[0][1],outer.hearts[1][1],3);

			
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));														
				g.setColor(0x040F68);
				g.drawString("SCORE: "+outer.score,5,outer.h-10,Graphics.TOP|Graphics.LEFT);

		 	}

		 	else
		 	{
				// Paused: only a white banner with PAUSED is drawn, and no state changes.
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
				g.setColor(0xffffff);
				g.fillRect(0,  outer.h/2-10 ,  outer.w,20);
				g.setColor(0,0,0);
				g.drawString("PAUSED",outer.w/2,outer.h/2-5,Graphics.TOP|Graphics.HCENTER);
			}
		}

		public void keyPressed(int keyCode) 
		{
			int A = getGameAction(keyCode);
			
			switch(A)
			{
				case Canvas.UP:
				{
					if(!outer.checkPause)
					{
						// A jump starts only from standing, so there is no second jump in the air.
						if(outer.brmove == 0)
							outer.brmove = 2;
					}
					break;
				}

				case Canvas.FIRE:
				{
					if(!outer.checkPause)
					{
					}
					break;
				}

				case Canvas.LEFT:
				{
					if(!outer.checkPause)
					{
						// keyReleased clears dir, so movement lasts only while the key is held.
						outer.bears[2][0] = 4;
						outer.dir = 4;
						if(outer.brmove != 0)
						{
						}
						
					}
					break;
				}

				case Canvas.RIGHT:
				{
					if(!outer.checkPause)
					{
						outer.bears[2][0] = 6;					
						outer.dir = 6;
						if(outer.brmove != 0)
						{
						}
					}
					break;
				}

				case Canvas.DOWN:
				{
					if(!outer.checkPause)
					{
					}
					break;
				}

				default:
				{
					// Key -6 leaves for the in-game menu (screen 9), because paint has set game to
					// 1; gamePaint is reset so the hidden canvas is not taken as a pause.
					if(keyCode == -6)
					{
						if(!outer.checkPause)
						{
							outer.gamePaint = 0;						
							if(outer.game==1) {
								outer.screen = 9;
							} 
							else {
								outer.screen = 2;
							}
							outer.menuNo = 1;
							outer.display.setCurrent(outer.intro);
						}
					}	

					// Key -7 toggles pause and repaints at once.
					if(keyCode == -7)
					{
						outer.checkPause = !(outer.checkPause);
						repaint();
					}

					if(keyCode == KEY_NUM0)
					{
						if(!outer.checkPause)
						{
						}
					}
					
					break;
				}

			}

		}

		public void keyReleased(int keyCode) 
		{
			int A = getGameAction(keyCode);
			
			switch(A)
			{
				case Canvas.FIRE:
				{
					if(!outer.checkPause)
					{
					}
					break;
				}
	
				case Canvas.UP:
				{
					if(!outer.checkPause)
					{

					}
					break;
				}
	
				case Canvas.LEFT:
				{
					if(!outer.checkPause)
					{
						outer.dir = 0;

					}
					break;
				}

				case Canvas.RIGHT:
				{
					if(!outer.checkPause)
					{
						outer.dir = 0;
					}
					break;
				}
		
				case Canvas.DOWN:
				{
					if(!outer.checkPause)
					{
					}
					break;
				}
	
			}
		} 

		/**
		 * Called by FieldMover on each tick while screen is 10. Once the canvas has painted twice,
		 * a canvas that is no longer shown sets the pause flag. Otherwise gc advances, wrapping
		 * after 1000, and a repaint runs one game frame.
		 */
		public void scroll()
		{	
			if(outer.gameCanvas.isShown()==false && outer.gamePaint==2)
			{		
				outer.checkPause = true;
			} 
			else 
			{
				outer.gc++;
				if(outer.gc>1000){
					outer.gc = 0;
				}
				repaint();
			}
		}

	} // End class GameCanvas


	// ShowScore class
	static class ShowScore extends Form implements CommandListener 
	{
		private String score[][];
		private String str;
		private Command cmBack;
		private Alert altErr;
		int cnt;
		public static final int TOP = 10;
		public static final int ROW = 10;
		public static final int COL = 2;
		private final CareBearsInLove_N30 outer;

		ShowScore(CareBearsInLove_N30 obj) 
		{
			super("Hall of fame");
			outer = obj;
			cmBack = new Command("Back", Command.BACK, 1);

			altErr = new Alert("Connection Error");
			altErr.setString("Couldn't retrieve data from the server.");
			altErr.setType(AlertType.ERROR);
			altErr.setTimeout(3000);

			setCommandListener(this);
		}

		/**
		 * At cnt 1 the wait message is added; at cnt 10, nine ticks later, getScore runs its
		 * blocking request on the timer thread. formatScore sets cnt to 0, which stops the
		 * countdown.
		 */
		public void scroll()
		{
			if(cnt==10)
				getScore();

			if(cnt==1)
				append("Please wait while retrieving online scores...");

			if(cnt>0)
				cnt++;
		}

		/**
		 * Requests the top TOP scores and reads the body into str, one byte per char: with a known
		 * length it uses one read, otherwise it reads to the end of the stream. Any failure shows
		 * the error alert, returns to the main menu and empties the form.
		 */
		public void getScore() 
		{
			try 
			{
				score = new String[ROW + 1][COL];
				str = "";
				
				HttpConnection conn = (HttpConnection)Connector.open(outer.scoreServer()+"/wapsite/ShowScore.asp?game=CareBearsInLove&series=30&top="+TOP);
				InputStream in = conn.openInputStream();
				String contenttype = conn.getType();
				int length = (int)conn.getLength();
				int responsecode = conn.getResponseCode();

				if(length > 0)
				{
					byte data[] = new byte[length];
					in.read(data);
					for(int i=0;i<data.length;i++)
					{
						str += (char)data[i];
					}	
				}
				else
				{
					int ch;
					while((ch = in.read()) != -1)
						str += (char)ch;
				}

				formatScore();
			} 
			catch(Exception e) 
			{
				outer.screen = 2;
				outer.fire = 0;
				outer.display.setCurrent(altErr, outer.intro);
				while(this.size()>0) {this.delete(this.size()-1);} // To remove all text Items
				e.printStackTrace();
			}
		}

		/**
		 * Splits str on "~~" into rows of name and score, so "A~~120~~B~~95" gives {A,120} and
		 * {B,95}. It then replaces the form's items with a heading and each row whose name is set
		 * and either non-empty or paired with a score other than "null".
		 */
		private void formatScore() 
		{
			try 
			{
				// Removes the wait message.
				delete(0);
				int row = 0;
				int col = 0;
				score[row][col] = "";

				for(int i=0;i<str.length();i++) 
				{
					if(str.charAt(i) == '~' && str.charAt(i + 1) == '~') 
					{
						if(col == 1) 
						{
							row++;
							col = 0;
						}
						else 
						{
							col++;
						}
				
						score[row][col] = "";
						i++;
					}
					else 
					{
						score[row][col] += str.charAt(i);
					}
				}

				try 
				{
					while(this.size()>0) 
					{
						this.delete(this.size()-1);
					}

					append("Top " + TOP + " scores\n");

					for(int i = 0;i < TOP;i++) 
					{
						if(score[i][0] != null && ( (score[i][0].length()!=0) || (score[i][1] != null && !score[i][1].equals("null")) ))
						{
							append("" + (i + 1) + ". " + score[i][0] + " - " + score[i][1] + "\n");
						}
					}
				} 
				catch(Exception e) 
				{
					e.printStackTrace();
				}

				// Back becomes available only after the list is shown.
				addCommand(cmBack);
				cnt = 0;
			}
			catch(Exception e) 
			{

			}
		}

		/**
		 * Back returns to the main menu and removes the form's items and its command, so the next
		 * visit starts empty.
		 */
		public void commandAction(Command c, Displayable d) 
		{
			if(c == cmBack)
			{
				outer.screen = 2;
				outer.fire=0;
				outer.display.setCurrent(outer.intro);
				while(this.size()>0) {this.delete(this.size()-1);} // To remove all text Items
				removeCommand(cmBack);
				return;
			}
		}

	}

	// Code for entering player name
	static class Entername extends Form implements CommandListener {

 
		 private Command cmOK, cmCancel;
		 private final CareBearsInLove_N30 outer;

		 /**
		  * Builds the name form around a 7-character text field stored in outer.name, so each new
		  * form replaces the field the previous one used.
		  */
		 Entername(CareBearsInLove_N30 obj) {

			  super("Enter Your Name");
			  outer = obj;
			  
			  cmOK = new Command("OK", Command.OK, 1);
			  cmCancel = new Command("Cancel", Command.CANCEL, 1);
			  
			  outer.name = new javax.microedition.lcdui.TextField("Your name:", "", 7, TextField.ANY);
			  
			  addCommand(cmOK);
			  addCommand(cmCancel);
			  
			  append(outer.name);
			  
			  setCommandListener(this);
 
		 }

 
		 /**
		  * OK with a non-empty name puts the score in slot 5, sorts, saves the table string, and
		  * goes to SubmitPoints if yes is set, else to the main menu. An empty name does nothing
		  * and leaves the form up; Cancel returns to the menu without saving.
		  */
		 public void commandAction(Command c, Displayable d) {

			  if(c == cmOK)
			  {
					if(outer.name.getString().length()!=0)
					{
				  		outer.name1 = outer.name.getString();
				  		outer.scr[5] = outer.score;
				  		outer.str[5] = outer.name1;

				  		outer.Sorting();

				  		// Same delimiter format that restartGame parses.
				  		outer.store = outer.str[0]+"@"+outer.scr[0]+"/"+outer.str[1]+"*"+outer.scr[1]+"~"+outer.str[2]+"^"+outer.scr[2]+"("+outer.str[3]+")"+outer.scr[3]+"!"+outer.str[4]+"#"+outer.scr[4]+"%"+outer.str[5]+"&"+outer.scr[5];

				  		SaveGame.saveGame(outer.store);

				  		System.out.println("store "+outer.store);

				  		outer.gamePaint = 0;
				  		outer.fire = 0;
				  		// gameend makes the main menu offer a new game.
				  		outer.gameend = 1;

				  		
				  		if(outer.yes)
				  		{
				  			outer.screen=15;
							// A new form each time, so no text from an earlier submission remains.
							outer.subPts = new SubmitPoints(outer);
							outer.subPts.setData(outer.score,outer.name1);
							outer.display.setCurrent(outer.subPts);
				  		}
				  		else{
							outer.screen=2;		
							outer.display.setCurrent(outer.intro);
				  		}
					} 
			  }
			  else if(c == cmCancel){

				  outer.screen = 2;
				  outer.display.setCurrent(outer.intro);
			  }
		 }
 	}

 	// Code for submittig score on server 
	static class SubmitPoints extends Form implements CommandListener {
		private Command cmOK, cmCancel ,cmTry;
		private TextField txtName;
		private String strName;
		private HttpConnection conn;
		private int points;
		private int checkSub;
		public int cnt;
		private final CareBearsInLove_N30 outer;
		/**
		 * Starts with only Cancel; setData adds the summary text and OK.
		 */
		SubmitPoints(CareBearsInLove_N30 obj) {
			super("Submit Points");		
			outer = obj;
			conn = null;
			cmOK = new Command("OK", Command.OK, 1);
			cmTry = new Command("Try Again",Command.OK,1);
			cmCancel = new Command("Cancel", Command.CANCEL, 1);
			addCommand(cmCancel);
			setCommandListener(this);
		}

		/**
		 * After OK sets cnt to 1, each tick counts up, and subPoints runs when cnt reaches 10,
		 * nine ticks later, on the timer thread.
		 */
		public void scroll(){

			if(cnt>0)
				cnt++;

			if(cnt==10)
				subPoints();
		}

		// percent-encodes ASCII characters other than letters, digits and '_' for the query string
		private static String encodeParam(String s)
		{
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<s.length();i++)
			{
				char c = s.charAt(i);
				// Characters from 128 up pass through unchanged; the others outside letters,
				// digits and '_' become %XX, with a leading 0 below 16. For example, "x&y" gives
				// "x%26y" and a tab gives "%09".
				if((c>='a' && c<='z') || (c>='A' && c<='Z') || (c>='0' && c<='9') || c=='_' || c>=128)
					sb.append(c);
				else
					sb.append(c<16 ? "%0" : "%").append(Integer.toHexString(c).toUpperCase());
			}
			return sb.toString();
		}

		/**
		 * Sends the name, with spaces turned to underscores and then encoded, and the points as a
		 * GET; reading the response code makes the request take place. On success it returns to
		 * the main menu; on failure it shows "Connection Failed" and offers Try Again.
		 */
		public void subPoints() {
			try {
				conn =(HttpConnection)Connector.open(outer.scoreServer()+"/wapsite/SubmitScore.asp?game=CareBearsInLove&name="+encodeParam(strName.replace(' ','_'))+"&score="+points+"&series=30");
				int responsecode = conn.getResponseCode();
				
				while(this.size()>0) {this.delete(this.size()-1);} // To remove all text Items
				removeCommand(cmOK);
				removeCommand(cmTry);
				outer.screen = 2;
				outer.display.setCurrent(outer.intro);
			} catch(Exception e) {
				e.printStackTrace();
				removeCommand(cmOK);
				addCommand(cmTry);
				while(this.size()>=1) {this.delete(this.size()-1);} // To remove all text Items
				// Setting checkSub back to 0 lets the next Try Again start one new attempt.
				checkSub = 0;
				append("Connection Failed\n");
			}
		}

		/**
		 * checkSub counts presses, so repeated OK or Try Again presses start only one attempt
		 * until a failure resets it. Cancel empties the form and returns to the menu.
		 */
		public void commandAction(Command c, Displayable d) 
		{
			if (c == cmCancel) 
			{
				while(this.size()>0) {this.delete(this.size()-1);} // To remove all text Items
				removeCommand(cmOK);
				removeCommand(cmTry);
				if(conn!=null) {
					try {
						conn = null;
					}
					catch(Exception e){}
				}
				if(conn==null) {
					outer.screen = 2;
					outer.display.setCurrent(outer.intro);
					checkSub = 0;
				}
				return;
			} 
			else if (c == cmOK) 
			{
				checkSub += 1;
				if (checkSub == 1) 
				{
					cnt=1;
					append("Submiting your score please wait...");
				}
			} 
			else if (c == cmTry) 
			{
				checkSub += 1;
				if (checkSub == 1) 
				{
					cnt = 1;
					while(this.size()>1) {this.delete(this.size()-1);} // To remove all text Items but the first
					append("Submiting your score please wait...");
				}	
			}
		}

		/**
		 * Stores the points and a copy of the name, resets the counters, and shows the summary
		 * with OK.
		 */
		public void setData(int pts, String pname) 
		{
			points = pts;
			cnt=0;
			checkSub = 0;
			strName = new String(pname);
			String strSub = "Name "+pname + "\nScore "+ pts + "\n";
			append(strSub);
			addCommand(cmOK);
		}

		public int getData() {
			return points;
		}
	}

	static class FieldMover extends TimerTask {
 
		 private final CareBearsInLove_N30 outer;
	
		 FieldMover(CareBearsInLove_N30 obj) {
			 outer = obj;
		 }
		 
		 /**
		  * Runs every 100 ms on the timer thread and picks the one scroll method for the current
		  * screen: 10 goes to the game canvas, 15 and 16 to the forms, and every other value to
		  * Intro.
		  */
		 public void run() {
		 	if(outer.screen == 10)
			{
				outer.gameCanvas.scroll();
			}
			else if(outer.screen == 15)
			{
				outer.subPts.scroll();
			}
			else if(outer.screen == 16 )
			{
				outer.shwScr.scroll();
			}
			else
			{
				outer.intro.scroll();	
			}	
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Intro class.........

	public static class Intro extends FullCanvas 
	{
		private final CareBearsInLove_N30 outer;

		//Constructor
		public Intro(CareBearsInLove_N30 obj)
		{
			outer=obj;
		}

		/**
		 * Draws the current screen, and some cases also change state: loading (0) counts paints
		 * and loads images in stages, 10 hands the display to the game canvas, 13 sets fire itself
		 * to move on, and 8 exits.
		 */
		public void paint(Graphics g)
		{		
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);

			switch(outer.screen)
			{
				case 0:
					g.setColor(255,255,255);
					g.fillRect(0,0,outer.w,outer.h);

					// count rises once per paint, and the bar grows 5 pixels per count inside an
					// 85-pixel frame, so it is full at 17, when loading ends.
					outer.count++;
					outer.fire = 0;

					g.drawImage(outer.loading,outer.w/2,40,Graphics.TOP|Graphics.HCENTER);

					
					g.setColor(0,0,0);
					g.fillRect(5,55,outer.count*5,5);
					g.setColor(255,180,0);
					g.drawRect(5,55,85,5);

					if(outer.count==2)
					{}

					else if(outer.count==5)
					{
						try
						{
							outer.iintro = Image.createImage("/intro.png");
							outer.imenu = Image.createImage("/menu.png");
							outer.gmover = Image.createImage("/GAMEOVER.png");

							for(int i=1;i<3;i++)
							{
								try
								{
									outer.sn[i] = Image.createImage("/introanim/sn"+i+".png");		
								}	
								catch(Exception e)
								{
									System.out.println("Hi");					
								}
							}

							outer.bubst = Image.createImage("/introanim/bubstar1.png");	

						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create intro" + e);
						}
					}

					else if(outer.count==7)
					{
						try
						{
							outer.bluecloud = Image.createImage("/bgcloud.png");
							outer.bluesmallcloud = Image.createImage("/cloud3.png");
							outer.bluemediumcloud = Image.createImage("/cloud2.png");
							outer.whitecloud = Image.createImage("/cloud1.png");
							outer.rain1 = Image.createImage("/rain1.png");
							outer.rain2 = Image.createImage("/rain2.png");
							// The cloud size feeds every landing test.
							outer.cloudwidth = outer.whitecloud.getWidth();
							outer.cloudheight = outer.whitecloud.getHeight();
							outer.raincloud[4] = outer.bluesmallcloud.getWidth();
							outer.raincloud[5] = outer.bluesmallcloud.getHeight();
						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create clouds" + e);
						}					
					} 

					else if(outer.count==10)
					{
						try
						{
							outer.whitestars1 = Image.createImage("/star1.png");
							outer.whitestars2 = Image.createImage("/star2.png");
							outer.yellowstars = Image.createImage("/bgstar.png");
						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create stars" + e);
						}					
					} 

					else if(outer.count==13)
					{
						try
						{
							outer.goodluck = Image.createImage("/goodluck.png");
							outer.grumpy = Image.createImage("/grumpy.png");
							// bearwidth and bearheight must be set before initpara, which uses
							// bearheight.
							outer.bearwidth = outer.goodluck.getWidth();
							outer.bearheight = outer.goodluck.getHeight();
						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create bears" + e);
						}					
					} 

					else if(outer.count==15)
					{
						try
						{
							outer.redhearts = Image.createImage("/heart.png");
							outer.yellowhearts = Image.createImage("/heart1.png");
							outer.hearts[6][0] = outer.redhearts.getWidth();
							outer.hearts[7][0] = outer.redhearts.getHeight();
							outer.hearts[6][1] = outer.redhearts.getWidth();
							outer.hearts[7][1] = outer.redhearts.getHeight();
						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create hearts" + e);
						}					
					} 

					else if(outer.count==11)
					{
						try
						{
							outer.st[0] = Image.createImage("/stars1.png");
							outer.st[1] = Image.createImage("/stars2.png");
							outer.st[2] = Image.createImage("/stars3.png");
							outer.st[3] = Image.createImage("/stars4.png");
						} 
						catch (Exception e) 
						{							
							System.out.println("Unable to create hearts" + e);
						}					
					} 

					// With all images loaded, the round, text breaks and tones are set up once,
					// the intro tone plays, and the intro screen follows.
					if(outer.count>16)
					{
						outer.initpara();
						outer.inittext();
						outer.intsnd();
						outer.playsnd(0,250);
						outer.screen = 1;
						outer.count = 0;
						outer.phase = 0;
					}

					break;


				case 1:
					// The loading image is released once the intro shows.
					outer.loading = null;				
					outer.introcnt++;
					g.drawImage(outer.iintro,0,0,Graphics.TOP|Graphics.LEFT);
					outer.introanim(g);
					g.setColor(0,0,255);
					// Blinking down arrow, hidden on every third gc value.
					if(outer.gc%3 != 0)
						outer.drtrng(g,7,outer.h-10,6,270);  
					// phase 5 lets scroll act on fire, so presses during loading are ignored.
					outer.phase = 5;
					break;



				case 2:
					outer.iintro = null;
					// The intro tone stops when the menu shows.
					if(outer.snd[0]!=null){outer.snd[0].stop();}

					g.drawImage(outer.imenu,0,0,Graphics.TOP|Graphics.LEFT);
					g.drawImage(outer.arrowu,77,43,Graphics.TOP|Graphics.LEFT);
					g.drawImage(outer.arrowd,77,53,Graphics.TOP|Graphics.LEFT);

					Menu.drawMenu(g,outer.menu,outer.x,outer.y,outer.menuNo,outer.hash,outer.fs);
					break;



				case 3:

					outer.drawbg(g);
					g.setColor(0x040F68);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString("Game2Play",outer.w/2,outer.start,Graphics.TOP|Graphics.HCENTER);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

					outer.nkpr=Menu.drawtext(g,outer.Game2play,outer.texts[0],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);

					g.setClip(0,0,outer.w,outer.h);
					// Menu.drawtext's result hides arrows: 1 hides both, 2 hides the up arrow and
					// 8 hides the down arrow; the other text pages use the same rule.
					if(outer.nkpr!=1){
						if(outer.nkpr!=2){	
							outer.drtrng(g,2,1,6,90);
						}
						if(outer.nkpr!=8){	
							outer.drtrng(g,2,8,6,270);
						}
					}
					break;
	

				case 4:

					outer.drawbg(g);
					g.setColor(0x040F68);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString(" How2Play ", outer.w/2,outer.start,Graphics.TOP|Graphics.HCENTER);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

					outer.nkpr=Menu.drawtext(g,outer.How2play,outer.texts[1],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);

					g.setClip(0,0,outer.w,outer.h);
					if(outer.nkpr!=1){
						if(outer.nkpr!=2){	
							outer.drtrng(g,2,1,6,90);
						}
						if(outer.nkpr!=8){	
							outer.drtrng(g,2,8,6,270);
						}
					}
					break;


				case 5:

					outer.drawbg(g);
					g.setColor(0x040F68);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString("Top Score",outer.w/2,2,Graphics.TOP|Graphics.HCENTER);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	

					// Only slots 0 to 4 are listed; slot 5 is the scratch slot for the next new
					// score.
					for (int i=0; i<outer.scr.length-1; i++){
						g.drawString(""+outer.str[i],2,14+i*(outer.fs-1),20);
						g.drawString(""+outer.scr[i],50,14+i*(outer.fs-1),20);
					}
					
					break;
	
	
				case 6:

					outer.drawbg(g);
					g.setColor(0x040F68);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString("Hall Of Fame",outer.w/2,outer.start,Graphics.TOP|Graphics.HCENTER);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

					outer.nkpr=Menu.drawtext(g,outer.HallOfFame,outer.texts[4],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,outer.y1,outer.tdif,outer.lpp);
					
					g.setClip(0,0,outer.w,outer.h);
					if(outer.nkpr!=1){
						if(outer.nkpr!=2){	
							outer.drtrng(g,2,1,6,90);
						}
						if(outer.nkpr!=8){	
							outer.drtrng(g,2,8,6,270);
						}
					}

					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
					g.drawString("Back",getWidth()-2,getHeight()-10,Graphics.TOP|Graphics.RIGHT);
					// On this page, key -6 or 1 opens the online list, and -7 or 3 returns to the
					// menu.
					g.drawString("Continue",2,getHeight()-10,20);
					break;


				case 7:

					outer.drawbg(g);
					g.setColor(0x040F68);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString("About",outer.w/2+10,outer.start,Graphics.TOP|Graphics.HCENTER);

					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("Copyright \251 ",outer.w/2,outer.start+20,Graphics.TOP|Graphics.HCENTER);
					g.drawString("Sample Licensing",outer.w/2,outer.start+12+20,Graphics.TOP|Graphics.HCENTER);

					break;


				case 8:
					outer.destroyApp(false);
					outer.notifyDestroyed();
					break;


				case 9:
					g.drawImage(outer.imenu,0,0,Graphics.TOP|Graphics.LEFT);

					Menu.drawMenu(g,outer.Exmenu,outer.x,outer.y,outer.menuNo,outer.hash,outer.fs);
					break;


				case 10:
					// Hands the display to the game canvas; FieldMover then calls
					// GameCanvas.scroll because screen is 10.
					outer.gamePaint = 0;
					if(outer.gameend == 1)
					{
						outer.gameend = 0;
					}
					outer.display.setCurrent(outer.gameCanvas);
					break;


				case 11:

					// The game-over tone plays once per game.
					if(outer.highscorecheck)
					{		
						outer.playsnd(3,100);
						outer.highscorecheck = false;
					}
					outer.drawbg(g);
					g.setColor(0x040F68);

					if(outer.gc%2 == 0)
						outer.animFrame++;
				
					// The star burst restarts each cycle, 20 pixels above the middle of the
					// screen.
					if(outer.animFrame >= 10)
					{
						outer.animFrame = 0;
						outer.px = outer.w/2;
						outer.py = outer.h/2-20;
					}

					outer.Anim(g,outer.animFrame,outer.px, outer.py);

					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));		
					
					g.drawImage(outer.gmover,outer.w/2,outer.h/2,Graphics.VCENTER|Graphics.HCENTER);													
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));														
					g.drawString("SCORE: "+outer.score,outer.w/2,outer.h-10,Graphics.TOP|Graphics.HCENTER);
				
					break;
				
	
				case 12:

					g.setColor(0,0,0);
					g.fillRect(0,0,outer.w,outer.h);
					g.setColor(255,255,255);

					g.setColor(255,0,0);
					g.drawString("SELECTION ",outer.w/2,5,Graphics.TOP|Graphics.HCENTER);

					break;


				case 13:

					outer.drawbg(g);

					g.setColor(0x040F68);
					g.drawString("LOADING",outer.w/2,outer.h-30,Graphics.TOP|Graphics.HCENTER);

					// This screen advances on its own: at count 17 it sets fire, and scroll then
					// starts the game.
					outer.fire = 0;
					outer.count++;

					if(outer.count>16)
					{				
						outer.fire = 1;
					}

					g.setColor(0,0,255);
					g.fillRect(5,55,outer.count*5,5);
					g.setColor(255,255,255);
					g.drawRect(5,55,85,5);

					break;
	

				case 14:

					outer.drawbg(g);
					g.setColor(0x040F68);

					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
					// Uses its own top y of 10 and three lines per page.
					outer.nkpr=Menu.drawtext(g,outer.gmr,outer.texts[3],outer.w,outer.h,outer.start,outer.endp,outer.fs,outer.x1,10,outer.tdif,3);

					g.setClip(0,0,outer.w,outer.h);
					if(outer.nkpr!=1){
						if(outer.nkpr!=2){	
							outer.drtrng(g,2,1,6,90);
						}
						if(outer.nkpr!=8){	
							outer.drtrng(g,2,8,6,270);
						}
					}
					g.drawString("Yes",5,outer.h-10,20);
					g.drawString("No",outer.w-15,outer.h-10,20);
					break;
					
			}
		}

		/**
		 * Runs each tick for every screen that Intro handles. gc advances, and a pending fire is
		 * acted on only after the intro screen has set phase 5; each transition clears fire, so
		 * one press moves one step. The menu labels are refreshed last.
		 */
		public void scroll()
		{
			outer.gc++;
			if(outer.gc > 1000)		
					outer.gc = 0;

			if(outer.fire==1 && outer.phase==5) 
			{ 
				switch(outer.screen)
				{  
					case 1:
							outer.screen=2;
							outer.fire=0;	  
							break;


					case 2:
							outer.kpr=false;
							outer.tdif=0;
							outer.nkpr=0;

							Menu.inittext();
							switch(outer.menuNo)
							{  
								// Item 1 resumes a game in progress; otherwise it resets the round
								// and goes through the loading bar.
								case 1:
									if(outer.gameend != 1 && outer.game==1)
									{
										outer.screen=10;
										outer.fire=0;
										outer.menuNo = 1;
									}
									else
									{
										outer.screen=13;
										outer.fire=0;
										outer.menuNo = 1;
										outer.initpara();
									}

									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								case 2: 
									outer.screen=3;
									outer.fire=0;
									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								case 3: 
									outer.screen=4;
									outer.fire=0;
									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								// Item 4 toggles sound; the label updates further down.
								case 4:
									if(outer.sound==0)
									{
										outer.sound=1;
										outer.fire=0;
									}
									else if(outer.sound==1)
									{
										outer.sound=0;
										outer.fire=0;
									}

									break;


								case 5: 
									outer.screen=5;
									outer.fire=0;
									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								case 6: 
									outer.screen=6;
									outer.fire=0;
									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								case 7: 
									outer.screen=7;
									outer.fire=0;
									outer.y1=outer.init;
									outer.inc=1;
									outer.cntri=1;
									outer.cntrj=1;
									break;


								case 8:
									outer.screen=8;
									outer.destroyApp(false);
									outer.notifyDestroyed();
									break;
							}
							break;


					case 9:
							switch(outer.menuNo)
							{  
								// In-game menu: 1 continues and 2 starts a new round. 3 goes to
								// the main menu with the game kept, so item 1 there reads
								// "Continue2play".
								case 1: 
									outer.screen=10;
									outer.fire=0;
									outer.menuNo = 1;
									outer.game=1;
									outer.gameend=0;
									break;


								case 2:
									outer.screen=13;
									outer.fire=0;
									outer.game=0;
									outer.gameend=1;
									outer.initpara();
									break;


								case 3:
									outer.screen=2;
									outer.fire=0;
									outer.menuNo = 1;	
									outer.game = 1;
									outer.gameend = 0;					
									break;
							}
							break;


					// Game over leads to the submit prompt.
					case 11:
							outer.screen=14;
							outer.fire=0;
							outer.y1=outer.init;
							outer.inc=1;
							outer.cntri=1;
							outer.cntrj=1;
							break;


					case 12: 
							outer.screen=13;
							outer.fire=0;	
							outer.menuNo = 1;			
							break;


					case 13:

							if(outer.count>16)
							{
								outer.screen=10;
								outer.fire=0;
								outer.menuNo = 1;
								outer.count=0;
							}
							break;

	
					// Any other screen with fire set, such as the text pages, returns to the main
					// menu.
					default:
							outer.screen=2;
							outer.fire=0;
							outer.y1=outer.init;
							outer.inc=1;
							outer.cntri=1;
							outer.cntrj=1;
							break;
				}

			}

			if(outer.sound==0)
			{
				outer.menu[3]="Sound (on)";
			}
			else
			{
				outer.menu[3]="Sound (off)";
			}

			if(outer.gameend == 1)
			{
				outer.menu[0]="Play again";
			}
			else if(outer.game == 1)
			{
				outer.menu[0]="Continue2play";
			}
			else
			{
				outer.menu[0]="Start2play";
			}


			repaint();
		}
		
		public void keyPressed(int keyCode) 
		{		
			int A = getGameAction(keyCode);
			switch(A)
			{		
				case Canvas.DOWN:
						Menu.prc=0;
						// On text pages, DOWN scrolls by one page of lpp lines unless drawtext
						// reported the end (8).
						if((outer.screen>2 && outer.screen<8 && outer.nkpr!=1) || (outer.screen==14 && outer.nkpr!=1))
						{
							if(outer.nkpr!=8){
								outer.movetext(2,outer.lpp);
							}
						}  
						else if(outer.screen==2 && (!outer.move))
						{
							// The selection wraps, and the list shifts by fs when the selection is
							// past MAXMN. With 8 items, going down from 4 to 8 moves y from 20 to
							// -20, and going down from 8 wraps to item 1 at y 20.
							outer.menuNo++;
							outer.idr=1;
							if(outer.menuNo>outer.menu.length)
							{
								outer.y=20;
								outer.menuNo=1;
							}
							if(outer.menuNo>outer.MAXMN)
								outer.y=outer.y-outer.fs;
						}
						else if(outer.screen==9 && (!outer.move))
						{
							outer.menuNo++;
							if(outer.menuNo>outer.exmnseq.length)
							{
								outer.menuNo=1;
							}
						}
						
						break;

		
				case Canvas.UP: 
						Menu.prc=0;
						if((outer.screen>2 && outer.screen<8 && outer.nkpr!=1)|| (outer.screen==14 && outer.nkpr!=1)) 
						{
							if(outer.nkpr!=2){
								outer.movetext(2,-outer.lpp);
							}
						} 
						else if(outer.screen==2 && (!outer.move))
						{
							outer.menuNo--;
							outer.idr=0;
							if(outer.menuNo<=0)
							{
								// UP from item 1 jumps to item 8 at y 20-(8-4+1)*10 = -30; the
								// MAXMN check then adds 10, giving -20, as when item 8 is reached
								// by DOWN.
								outer.y=20-(outer.menu.length-outer.MAXMN+1)*outer.fs;
								outer.menuNo=(byte)outer.menu.length;
							}
		
							if(outer.menuNo>=outer.MAXMN)
								outer.y=outer.y+outer.fs;
						}
						else if(outer.screen==9 && (!outer.move))
						{
							outer.menuNo--;
							if (outer.menuNo<=0){
								outer.menuNo=(byte)outer.exmnseq.length;
							}
						}

						break;


				case Canvas.LEFT:

						break;


				case Canvas.RIGHT:
	
						break;


				// FIRE only requests a step; scroll acts on it on the next tick.
				case Canvas.FIRE:					
					if(outer.fire==0)
					{
						outer.fire=1;
					}
					break;

        
				default:

					// Key -6: on screen 6 it opens the online list, and on screen 14 it answers
					// Yes, so the name form leads to online submission; elsewhere it acts like
					// FIRE.
					if(keyCode == -6)
					{
						if(outer.screen == 6)	//NewScore
						{
							outer.shwScr = new ShowScore(outer);
							outer.shwScr.cnt = 1;
							outer.display.setCurrent(outer.shwScr);
							outer.screen = 16;

						}
						if(outer.screen == 14 )
						{
							outer.nameForm= new Entername(outer);
							outer.display.setCurrent(outer.nameForm);
							outer.yes = true;    //for submit
						}	
						else
						{
							if(outer.fire==0){
								outer.fire=1;
							}
						}
						break;
					}

					// Key -7: on screen 6 it returns to the menu. On screen 14 it answers No and
					// opens the name form for a local save only when the score beats at least one
					// of the top five, for example 15 against a lowest of 10.
					if(keyCode == -7){

						if(outer.screen == 6)	//NewScore
						{
							outer.screen = 2;
							outer.fire=0;
						} 
						if(outer.screen == 14 )
						{
							outer.yes = false;
							outer.scr[5] = outer.score;

							if( outer.score <= outer.scr[0]  &&  outer.score <= outer.scr[1] && outer.score <= outer.scr[2] && outer.score <= outer.scr[3] && outer.score <= outer.scr[4])
							{
								outer.screen = 2;
								outer.display.setCurrent(outer.intro);
							}
							else
							{
								outer.nameForm= new Entername(outer);
								outer.display.setCurrent(outer.nameForm);
							}
						}	
						break;
					}
					
						

					// Key 0 toggles kpr, which holds mode-1 text movement in movetext.
					if(keyCode == KEY_NUM0)
					{
						if(outer.kpr)
						{
							outer.kpr=false;				
						}
						else
						{
							outer.kpr=true;
						}
						break;
					}

					// Key 1 does the same as -6, and key 3 the same as -7.
					if(keyCode == KEY_NUM1)
					{
						if(outer.screen == 6)	//NewScore
						{
							outer.shwScr = new ShowScore(outer);
							outer.shwScr.cnt = 1;
							outer.display.setCurrent(outer.shwScr);
							outer.screen = 16;
						} 
						if(outer.screen == 14 )
						{
							outer.nameForm= new Entername(outer);
							outer.display.setCurrent(outer.nameForm);
							outer.yes = true;    //for submit
						}	
						else
						{
							if(outer.fire==0){
								outer.fire=1;
							}
						}
						break;
					}

					if(keyCode == KEY_NUM3)
					{
						if(outer.screen == 6)	//NewScore
						{
							outer.screen = 2;
							outer.fire=0;
						} 
						if(outer.screen == 14 )
						{
							outer.yes = false;
							outer.scr[5] = outer.score;

							if( outer.score <= outer.scr[0]  &&  outer.score <= outer.scr[1] && outer.score <= outer.scr[2] && outer.score <= outer.scr[3] && outer.score <= outer.scr[4])
							{
								outer.screen = 2;
								outer.display.setCurrent(outer.intro);
							}
							else
							{
								outer.nameForm= new Entername(outer);
								outer.display.setCurrent(outer.nameForm);
							}
						}	
						break;
					}
						
					break;
        

			} 
			
		}
		public void keyReleased(int keyCode) 
		{
			int A = getGameAction(keyCode);
				
			switch(A){
					
				case Canvas.FIRE:
					if(!outer.checkPause) { // to check if the game is paused or not
					}
					break;
						
				case Canvas.UP:
					if(!outer.checkPause) { // to check if the game is paused or not
					}
					break;
						
				case Canvas.LEFT:
					if(!outer.checkPause) { // to check if the game is paused or not
					}
					break;
						
				case Canvas.RIGHT:
					if(!outer.checkPause) { // to check if the game is paused or not
					}
					break;
						
				case Canvas.DOWN:
					if(!outer.checkPause) { // to check if the game is paused or not
					}
					break;
						
			}
				
		}
		
	}

}
