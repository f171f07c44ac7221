public class Zone
{
int x, y, w, h; //top-left corner and size
int status = 0; //0 idle, 1 under mouse, 2 found, 3 wrong pick
String text; //number shown, "-1" for a blank cell

public void check(int px, int py) //highlight if point inside
{
	if (status > 1) {return;} //found and wrong cells keep their colour
	status = (px >= x && px < x+w && py >= y && py < y+h) ? 1 : 0;
}
}
