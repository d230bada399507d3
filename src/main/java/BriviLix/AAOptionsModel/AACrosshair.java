package BriviLix.AAOptionsModel;

public class AACrosshair {
}
