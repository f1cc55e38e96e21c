package net.runelite.rs.api;

public interface RSClientPacket
{
	RSClientPacket CHAT_SENDABUSEREPORT_2();

	RSClientPacket CHAT_SENDPRIVATE_2();

	RSClientPacket CHAT_SETFILTER_2();

	RSClientPacket CLAN_KICKUSER_2();

	RSClientPacket CLOSE_MODAL_2();

	RSClientPacket DETECT_MODIFIED_CLIENT_2();

	RSClientPacket DOCHEAT_2();

	RSClientPacket EVENT_APPLET_FOCUS_2();

	RSClientPacket EVENT_CAMERA_POSITION_2();

	RSClientPacket EVENT_KEYBOARD_2();

	RSClientPacket EVENT_MOUSE_CLICK_2();

	RSClientPacket EVENT_MOUSE_IDLE_2();

	RSClientPacket EVENT_WINDOW_SETTING_2();

	RSClientPacket FREECAM_EXIT_2();

	RSClientPacket FRIEND_ADDUSER_2();

	RSClientPacket FRIEND_DELUSER_2();

	RSClientPacket IF_BUTTON1_2();

	RSClientPacket IF_BUTTON10_2();

	RSClientPacket IF_BUTTON2_2();

	RSClientPacket IF_BUTTON3_2();

	RSClientPacket IF_BUTTON4_2();

	RSClientPacket IF_BUTTON5_2();

	RSClientPacket IF_BUTTON6_2();

	RSClientPacket IF_BUTTON7_2();

	RSClientPacket IF_BUTTON8_2();

	RSClientPacket IF_BUTTON9_2();

	RSClientPacket IF_BUTTOND_2();

	RSClientPacket IF_BUTTONT_2();

	RSClientPacket IGNORE_DELUSER_2();

	RSClientPacket LOGIN_TIMINGS_2();

	RSClientPacket MOVE_GAMECLICK_2();

	RSClientPacket NO_TIMEOUT_2();

	RSClientPacket OPHELDD_2();

	RSClientPacket OPLOC1_2();

	RSClientPacket OPLOC2_2();

	RSClientPacket OPLOC3_2();

	RSClientPacket OPLOC4_2();

	RSClientPacket OPLOC5_2();

	RSClientPacket OPLOCE_2();

	RSClientPacket OPLOCT_2();

	RSClientPacket OPNPC1_2();

	RSClientPacket OPNPC2_2();

	RSClientPacket OPNPC3_2();

	RSClientPacket OPNPC4_2();

	RSClientPacket OPNPC5_2();

	RSClientPacket OPNPCE_2();

	RSClientPacket OPNPCT_2();

	RSClientPacket OPOBJ1_2();

	RSClientPacket OPOBJ2_2();

	RSClientPacket OPOBJ3_2();

	RSClientPacket OPOBJ4_2();

	RSClientPacket OPOBJ5_2();

	RSClientPacket OPOBJE_2();

	RSClientPacket OPOBJT_2();

	RSClientPacket OPPLAYER1_2();

	RSClientPacket OPPLAYER2_2();

	RSClientPacket OPPLAYER3_2();

	RSClientPacket OPPLAYER4_2();

	RSClientPacket OPPLAYER5_2();

	RSClientPacket OPPLAYER6_2();

	RSClientPacket OPPLAYER7_2();

	RSClientPacket OPPLAYER8_2();

	RSClientPacket OPPLAYERT_2();

	RSClientPacket PING_STATISTICS_2();

	RSClientPacket REFLECTION_CHECK_REPLY_2();

	RSClientPacket RESUME_COUNTDIALOG_2();

	RSClientPacket RESUME_NAMEDIALOG_2();

	RSClientPacket RESUME_OBJDIALOG_2();

	RSClientPacket RESUME_PAUSEBUTTON_2();

	RSClientPacket RESUME_STRINGDIALOG_2();

	RSClientPacket WIDGET_TYPE_2();

	int getId();

	int getLength();
}
