/*
 * Runs the app through the stub UI against GreenMail POP3 and SMTP servers on 127.0.0.1. Tests
 * drive panels with key and act, then read Display.current, the listed components and Dialog.last.
 * Before each test, the scratchpad file and the last dialog text are cleared, the account offset
 * is reset to 0 and nPOP is started again, so every test begins on a fresh main panel. account
 * delivers three mails and points the first slot of nPOP.op at the POP3 server.
 */
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.*;
import com.nttdocomo.ui.*;
import jakarta.mail.internet.MimeMessage;
import java.io.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.RegisterExtension;
import static org.junit.jupiter.api.Assertions.*;

class NPopTest{
	@RegisterExtension
	static GreenMailExtension gm=new GreenMailExtension(new ServerSetup[]{
		new ServerSetup(0,"127.0.0.1","pop3").dynamicPort(),new ServerSetup(25,"127.0.0.1","smtp")});

	@BeforeEach
	void start(){
		new File("scratchpad").delete();
		Dialog.last=null;
		nPOP.ac=0;
		new nPOP().start();
	}

	static Panel p(){return Display.current;}
	static TextBox tb(int n){return (TextBox)p().c.elementAt(n);}
	/**
	 * Joins the first n option entries with commas so one assert can check a whole slot.
	 */
	static String op(int n){return String.join(",",java.util.Arrays.copyOf(nPOP.op,n));}
	static void choose(int i){
		((ListBox)p().c.elementAt(0)).select(i);
		p().act(0,2);
	}
	/** 3 通届け、アカウント 1 を GreenMail の POP3 に向ける */
	void account(String pw){
		gm.setUser("me@localhost","me","pw");
		for(int i=1;i<=3;i++){
			// Every body has a line starting with '.', so dot handling is checked on receiving and
			// on replying.
			GreenMailUtil.sendTextEmail("me@localhost","A <a"+i+"@x.org>","s"+i,"b"+i+"\r\n.x\r\nl3",gm.getSmtp().getServerSetup());
		}
		// Slot order: host, port, user, password, most mails (2), TOP body lines (2), own address.
		// So receive lists s3 and s2, and a body stops before l3.
		String[] v={"127.0.0.1",""+gm.getPop3().getPort(),"me",pw,"2","2","me@localhost"};
		System.arraycopy(v,0,nPOP.op,0,7);
	}

	@Test
	void startAndChooseAccount() throws IOException{
		// Three slots of seven entries, each defaulting to port 110, 10 mails and 50 lines.
		assertEquals(",110,,,10,50,,,110,,,10,50,,,110,,,10,50,",op(21));
		assertEquals("未設定",tb(2).getText());
		DataOutputStream o=new DataOutputStream(new FileOutputStream("scratchpad"));
		// The asserts below expect the empty fifth field to stay empty and the sixth to keep its
		// default of 50.
		o.writeUTF("s\t995\tu\tp\t\tcut");
		o.close();
		new nPOP().start();
		assertEquals("s,995,u,p,,50",op(6));
		nPOP.op[7]="pop.example";
		nPOP.op[9]="bob";
		// Row 1 is the second account, whose slot starts at offset 7.
		choose(1);
		assertEquals(7,nPOP.ac);
		assertEquals("pop.example/bob",tb(2).getText());
	}

	@Test
	void settings(){
		nPOP.op[0]="srv";
		nPOP.op[3]="old";
		// The form shows the server but leaves box 7 empty although op[3] is 'old'. The last
		// assert shows that saving keeps 'old'.
		p().act(1,1);
		assertEquals("srv,",tb(1).getText()+","+tb(7).getText());
		tb(1).setText("mail.example");
		tb(5).setText("carol");
		p().key(0);
		p().act(1,1);
		tb(1).setText("x");
		// Key 1 leaves without saving, so the edit 'x' never reaches op.
		p().key(1);
		assertEquals("mail.example/carol",tb(2).getText());
		new nPOP().start();
		assertEquals("mail.example,110,carol,old",op(4));
	}

	@Test
	void quit(){
		p().key(1);
		assertTrue(IApplication.getCurrentApp().ended);
	}

	@Test
	void receive(){
		account("pw");
		p().key(0);
		assertEquals("[s3, s2]",((ListBox)p().c.elementAt(0)).items.toString());
		choose(1);
		// Dot stuffing is removed and only two body lines arrive, so l3 is absent.
		assertEquals("b2\n.x\n",tb(1).getText());
	}

	@Test
	void receiveErrors(){
		// With an empty default slot, a warning shows and the main panel stays current.
		p().key(0);
		assertEquals("未設定の項目があります",Dialog.last);
		assertSame(nPOP.pl,p());
		account("bad");
		p().key(0);
		assertEquals("受信できませんでした",Dialog.last);
	}

	@Test
	void reply() throws Exception{
		account("pw");
		p().key(0);
		Panel list=p();
		p().key(0);
		tb(5).setText("hi\n..dot");
		p().key(0);
		assertSame(list,p());
		// Opening a reply and cancelling with key 1 sends nothing, so four messages exist: three
		// delivered plus one reply.
		p().key(0);
		p().key(1);
		assertSame(list,p());
		MimeMessage[] m=gm.getReceivedMessages();
		assertEquals(4,m.length);
		assertEquals("Re: s3 a3@x.org me@localhost",m[3].getSubject()+" "+m[3].getAllRecipients()[0]+" "+m[3].getFrom()[0]);
		// Dot stuffing round trip: '..dot' arrives unchanged.
		assertEquals("hi\r\n..dot",GreenMailUtil.getBody(m[3]).trim());
		// With SMTP stopped the send fails, so the dialog shows and the editor keeps its text.
		gm.stop();
		p().key(0);
		tb(5).setText("hi");
		p().key(0);
		assertEquals("送信できませんでした hi",Dialog.last+" "+tb(5).getText());
	}
}
