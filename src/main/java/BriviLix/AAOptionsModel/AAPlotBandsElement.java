package BriviLix.AAOptionsModel;

public class AAPlotBandsElement {
}
